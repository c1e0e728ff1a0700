/*
 * Binds one entry of the home menu by loading the item's image into the icon view with Glide and
 * setting its title as the label. HomeMenuBinder registers it for ListDataBean items, and Glide
 * replaces any earlier request on a recycled icon view.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.databinding.ItemHomeMenuBinding;

public class HomeMenuIconBinder extends QuickViewBindingItemBinder<PageConfigData.ContentBean.ListDataBean, ItemHomeMenuBinding> {

    @Override
    public ItemHomeMenuBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return ItemHomeMenuBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomeMenuBinding> vbHolder, PageConfigData.ContentBean.ListDataBean iconBean) {
        Glide.with(getContext()).load(iconBean.getImage()).into(vbHolder.getViewBinding().ivMenu);
        vbHolder.getViewBinding().tvMenu.setText(iconBean.getTitle());
    }
}
