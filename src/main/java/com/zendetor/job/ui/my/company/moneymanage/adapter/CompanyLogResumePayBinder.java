/*
 * Binds one résumé-spending entry using the currency-spending row layout, with the count prefixed
 * by a minus sign and the remark.
 */
package com.zendetor.job.ui.my.company.moneymanage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CompanyResumeLogBean;
import com.zendetor.job.databinding.ItemLogMoneyPayBinding;

public class CompanyLogResumePayBinder extends QuickViewBindingItemBinder<CompanyResumeLogBean.ItemsBean, ItemLogMoneyPayBinding> {
    @Override
    public void convert(BinderVBHolder<ItemLogMoneyPayBinding> holder, CompanyResumeLogBean.ItemsBean data) {
        holder.getViewBinding().tvTime.setText(data.created_at);
        // For example, num 3 is shown as "-3".
        holder.getViewBinding().tvNum.setText("-" + data.num);
        holder.getViewBinding().tvRemark.setText(data.remark);
    }

    @Override
    public ItemLogMoneyPayBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemLogMoneyPayBinding.inflate(inflater, parent, false);
    }
}
