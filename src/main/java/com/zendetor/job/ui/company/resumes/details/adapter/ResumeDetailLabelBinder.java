/*
 * Renders one label chip of a résumé. Each bind builds a fresh rounded background from the label's
 * colour, so chips never share a drawable whose alpha or colour another row could change.
 */
package com.zendetor.job.ui.company.resumes.details.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ItemReceiveResumeLabelBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyUtils;

/** A company label on the résumé: text in its colour on the same colour at 10%. */
public class ResumeDetailLabelBinder extends QuickViewBindingItemBinder<ResumeBean.LabelValue, ItemReceiveResumeLabelBinding> {
    @Override
    public void convert(BinderVBHolder<ItemReceiveResumeLabelBinding> holder, ResumeBean.LabelValue data) {
        holder.getViewBinding().tvLabel.setText(data.name);
        holder.getViewBinding().tvLabel.setTextColor(MyUtils.parseColor(data.icon_color));
        GradientDrawable back = new GradientDrawable();
        // A 2dp corner radius, converted to pixels for the current screen density.
        back.setCornerRadius(DensityUtil.dp2px(getContext(), 2));
        back.setColor(MyUtils.parseColor(data.icon_color));
        // Alpha 26 out of 255 is about 10%. It is set on the background drawable only, so the text
        // drawn in the same colour stays fully opaque.
        back.setAlpha(26);
        holder.getViewBinding().tvLabel.setBackground(back);
    }

    @Override
    public ItemReceiveResumeLabelBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemReceiveResumeLabelBinding.inflate(inflater, parent, false);
    }
}
