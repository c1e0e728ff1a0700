/*
 * Binds one quota entry of the VIP rights list, showing the bean's code as the label and its value
 * next to it, both as given.
 */
package com.zendetor.job.ui.my.company.vip;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.CodeValueBean;
import com.zendetor.job.databinding.ItemVipRightsBinding;

/** One quota row: the name (code) and its value. */
public class VipRightsBinder extends QuickViewBindingItemBinder<CodeValueBean, ItemVipRightsBinding> {
    @Override
    public void convert(BinderVBHolder<ItemVipRightsBinding> holder, CodeValueBean data) {
        holder.getViewBinding().tvRightsName.setText(data.getCode());
        holder.getViewBinding().tvRightsValue.setText(data.getValue());
    }

    @Override
    public ItemVipRightsBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the row itself.
        return ItemVipRightsBinding.inflate(inflater, parent, false);
    }
}
