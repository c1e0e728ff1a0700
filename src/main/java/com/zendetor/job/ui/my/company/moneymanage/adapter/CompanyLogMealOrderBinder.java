/*
 * Binds one membership order to a log row, showing its creation time, price and status text as the
 * bean holds them, without formatting.
 */
package com.zendetor.job.ui.my.company.moneymanage.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CompanyMealOrderBean;
import com.zendetor.job.databinding.ItemLogVipOrderBinding;

public class CompanyLogMealOrderBinder extends QuickViewBindingItemBinder<CompanyMealOrderBean.ItemsBean, ItemLogVipOrderBinding> {
    @Override
    public void convert(BinderVBHolder<ItemLogVipOrderBinding> holder, CompanyMealOrderBean.ItemsBean data) {
        holder.getViewBinding().tvTime.setText(data.created_at);
        holder.getViewBinding().tvPrice.setText(data.price);
        holder.getViewBinding().tvStatus.setText(data.status_value);
    }

    @Override
    public ItemLogVipOrderBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row itself.
        return ItemLogVipOrderBinding.inflate(inflater, parent, false);
    }
}
