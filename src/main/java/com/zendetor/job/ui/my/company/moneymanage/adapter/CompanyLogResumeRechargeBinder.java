/*
 * Binds one résumé-recharge entry using the currency-recharge row layout, showing the time and the
 * count with a leading plus sign.
 */
package com.zendetor.job.ui.my.company.moneymanage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CompanyResumeLogBean;
import com.zendetor.job.databinding.ItemLogMoneyRechargeBinding;

public class CompanyLogResumeRechargeBinder extends QuickViewBindingItemBinder<CompanyResumeLogBean.ItemsBean, ItemLogMoneyRechargeBinding> {
    @Override
    public void convert(BinderVBHolder<ItemLogMoneyRechargeBinding> holder, CompanyResumeLogBean.ItemsBean data) {
        holder.getViewBinding().tvTime.setText(data.created_at);
        // For example, num 5 is shown as "+5".
        holder.getViewBinding().tvNum.setText("+" + data.num);
    }

    @Override
    public ItemLogMoneyRechargeBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemLogMoneyRechargeBinding.inflate(inflater, parent, false);
    }
}
