/*
 * Binds one publish/refresh log entry to a row, showing its title, type text and creation time as
 * received.
 */
package com.zendetor.job.ui.my.company.moneymanage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CompanyReleaseNumLogBean;
import com.zendetor.job.databinding.ItemLogReleaseNumrBinding;

public class CompanyLogReleaseNumBinder extends QuickViewBindingItemBinder<CompanyReleaseNumLogBean.ItemsBean, ItemLogReleaseNumrBinding> {
    @Override
    public void convert(BinderVBHolder<ItemLogReleaseNumrBinding> holder, CompanyReleaseNumLogBean.ItemsBean data) {
        holder.getViewBinding().tvTitle.setText(data.title);
        holder.getViewBinding().tvType.setText(data.type_value);
        holder.getViewBinding().tvTime.setText(data.created_at);
    }

    @Override
    public ItemLogReleaseNumrBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row itself.
        return ItemLogReleaseNumrBinding.inflate(inflater, parent, false);
    }
}
