/*
 * Binds a MySettingBean into a settings row: Glide loads the icon from the bean's resource id, and
 * the name and value texts are set directly.
 */
package com.zendetor.job.ui.my;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.MySettingBean;
import com.zendetor.job.databinding.ItemMySettingBinding;

public class MySettingBinder extends QuickViewBindingItemBinder<MySettingBean, ItemMySettingBinding> {

    @Override
    public ItemMySettingBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return ItemMySettingBinding.inflate(layoutInflater,viewGroup,false);
    }

    @Override
    public void convert(BinderVBHolder<ItemMySettingBinding> holder, MySettingBean mySettingBean) {
        // Each bind replaces both texts, so a recycled row keeps no stale name or value.
        Glide.with(getContext()).load(mySettingBean.getResId()).into(holder.getViewBinding().ivSetting);
        holder.getViewBinding().tvSettingName.setText(mySettingBean.getName());
        holder.getViewBinding().tvSettingValue.setText(mySettingBean.getValue());
    }
}
