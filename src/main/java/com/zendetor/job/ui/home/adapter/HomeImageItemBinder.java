/*
 * Binds one image cell of the home image grid. It sets the image width to an equal share of the
 * screen width and loads the item's picture with Glide. The column count comes from
 * HomeImageBinder, so the share matches that grid's span count.
 */
package com.zendetor.job.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.PageConfigData;
import com.zendetor.job.databinding.ItemSepcialBinding;
import com.zendetor.job.utils.DensityUtil;

public class HomeImageItemBinder extends QuickViewBindingItemBinder<PageConfigData.ContentBean.ListDataBean, ItemSepcialBinding> {

    private int columnCount;

    public HomeImageItemBinder(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public ItemSepcialBinding onCreateViewBinding(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup, int viewType) {
        return ItemSepcialBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public void convert(BinderVBHolder<ItemSepcialBinding> vbHolder, PageConfigData.ContentBean.ListDataBean item) {
        ItemSepcialBinding binding = vbHolder.getViewBinding();

        ViewGroup.LayoutParams lp = vbHolder.getViewBinding().ivSpecial.getLayoutParams();
        // The width is (app screen width − 30 dp) / columns, using integer division. If 30 dp is
        // 90 px on a 1080 px screen, three columns give (1080 − 90) / 3 = 330 px each.
        lp.width = (ScreenUtils.getAppScreenWidth() - DensityUtil.dp2px(getContext(), 30)) / columnCount;
        vbHolder.getViewBinding().ivSpecial.setLayoutParams(lp);

        Glide.with(getContext()).load(item.getImage()).into(binding.ivSpecial);
    }
}
