/*
 * Binds one category cell of the home category list by setting its text to the bean's name; the
 * rest of its look comes from the layout.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.HomeSubareaBean;
import com.zendetor.job.databinding.ItemHomePositionTypeBinding;

public class HomeSubareatemBinder extends QuickViewBindingItemBinder<HomeSubareaBean, ItemHomePositionTypeBinding> {


    @Override
    public ItemHomePositionTypeBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return ItemHomePositionTypeBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemHomePositionTypeBinding> binderVBHolder, HomeSubareaBean homeSubareaBean) {
        ItemHomePositionTypeBinding mBinding = binderVBHolder.getViewBinding();
        mBinding.tvName.setText(homeSubareaBean.getName());
    }

}
