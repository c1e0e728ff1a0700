/*
 * Binds one row of the label settings list: a swatch with 6dp rounded corners filled with the
 * label's color, the label name, and an edit text tinted with the theme's main color. The row's
 * edit and delete views are registered as child clicks by ResumeLabelSettingActivity, not here.
 */
package com.zendetor.job.ui.my.company.resumelabel;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeLabelBean;
import com.zendetor.job.databinding.ItemResumeLabelBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyThemeUtils;
import com.zendetor.job.utils.MyUtils;

import org.jetbrains.annotations.NotNull;

public class ResumeLabelBinder extends QuickViewBindingItemBinder<ResumeLabelBean.Items, ItemResumeLabelBinding> {

    @Override
    public void convert(@NotNull QuickViewBindingItemBinder.BinderVBHolder<ItemResumeLabelBinding> holder, ResumeLabelBean.Items data) {
        // A new GradientDrawable is built per bind, so each row's swatch has its own color and no
        // drawable state is shared between rows.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(), 6));
        drawable.setColor(MyUtils.parseColor(data.getIcon_color()));
        // Glide loads the in-memory drawable into the swatch image view.
        Glide.with(getContext()).load(drawable).into(holder.getViewBinding().ivResumeLabelColor);
        holder.getViewBinding().tvResumeLabelName.setText(data.getName());
        // The edit text color is read from MyThemeUtils.mMainColorRes on every bind, so a change
        // to that value shows up the next time rows are bound.
        holder.getViewBinding().tvResumeLabelEdit.setTextColor(MyThemeUtils.mMainColorRes);
    }

    @NotNull
    @Override
    public ItemResumeLabelBinding onCreateViewBinding(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup, int type) {
        return ItemResumeLabelBinding.inflate(layoutInflater, viewGroup, false);
    }

}
