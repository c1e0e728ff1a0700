/*
 * Binds one image cell of the horizontal special-topics list. The first cell gets a leading
 * margin, and every cell's image width is the app screen width, less 30 converted through
 * DensityUtil, split by the item's pic_type. The image is then loaded from special_url with Glide.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.SpecialBean;
import com.zendetor.job.databinding.ItemSepcialBinding;
import com.zendetor.job.utils.DensityUtil;

public class HomeSpecialItemBinder extends QuickViewBindingItemBinder<SpecialBean.Items, ItemSepcialBinding> {


    @Override
    public ItemSepcialBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return ItemSepcialBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemSepcialBinding> binderVBHolder, SpecialBean.Items items) {
        // The position is looked up from the item in the adapter's data, so the first-cell rule
        // depends on where this item sits in that list.
        int position = getAdapter().getItemPosition(items);
        ItemSepcialBinding itemSepcialBinding = binderVBHolder.getViewBinding();
        //设置第一个内容的间距
        if (position == 0) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemSepcialBinding.cslSpecial.getLayoutParams();
            layoutParams.setMarginStart(DensityUtil.dp2px(getContext(), 15));
            itemSepcialBinding.cslSpecial.setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemSepcialBinding.cslSpecial.getLayoutParams();
            layoutParams.setMarginStart(0);
            itemSepcialBinding.cslSpecial.setLayoutParams(layoutParams);
        }
        //设置宽度
        ViewGroup.LayoutParams layoutParams = binderVBHolder.getViewBinding().ivSpecial.getLayoutParams();
        // pic_type sets how many images share the width: an app width of 1080 px, 90 px from dp2px
        // and a pic_type of 2 give (1080 - 90) / 2 = 495 px each.
        layoutParams.width = (ScreenUtils.getAppScreenWidth() - DensityUtil.dp2px(getContext(), 30)) / items.getPic_type();
        binderVBHolder.getViewBinding().ivSpecial.setLayoutParams(layoutParams);
        Glide.with(getContext()).load(items.getSpecial_url()).into(binderVBHolder.getViewBinding().ivSpecial);
    }
}
