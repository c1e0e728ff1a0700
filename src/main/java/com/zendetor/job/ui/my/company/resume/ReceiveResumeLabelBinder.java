/*
 * Renders one label chip in a received-resume row: the label name in the label's own color, on a
 * background with 2dp rounded corners built from that color with an extra prefix.
 */
package com.zendetor.job.ui.my.company.resume;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ReceiveResumeBean;
import com.zendetor.job.databinding.ItemReceiveResumeLabelBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyUtils;

import org.jetbrains.annotations.NotNull;

public class ReceiveResumeLabelBinder extends QuickViewBindingItemBinder<ReceiveResumeBean.Items.LabelValue, ItemReceiveResumeLabelBinding> {
    @Override
    public void convert(@NotNull QuickViewBindingItemBinder.BinderVBHolder<ItemReceiveResumeLabelBinding> holder, ReceiveResumeBean.Items.LabelValue labelValue) {
        holder.getViewBinding().tvLabel.setText(labelValue.getName());
        holder.getViewBinding().tvLabel.setTextColor(MyUtils.parseColor(labelValue.getIcon_color()));
        // Inserts "1A" after the first character, so "#00B389" becomes "#1A00B389". If
        // MyUtils.parseColor reads the Android #AARRGGBB form, this gives a translucent tint of
        // the text color for the background.
        String color = new StringBuilder(labelValue.getIcon_color()).insert(1, "1A").toString();
        GradientDrawable back = new GradientDrawable();
        // The 2dp radius is converted to pixels for the current screen density.
        back.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        back.setColor(MyUtils.parseColor(color));
        holder.getViewBinding().tvLabel.setBackground(back);
    }

    @NotNull
    @Override
    public ItemReceiveResumeLabelBinding onCreateViewBinding(@NotNull LayoutInflater layoutInflater, @NotNull ViewGroup viewGroup, int type) {
        return ItemReceiveResumeLabelBinding.inflate(layoutInflater, viewGroup, false);
    }
}
