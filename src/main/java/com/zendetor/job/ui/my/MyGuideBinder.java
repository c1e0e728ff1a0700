/*
 * Binds one GuideBean into a guide card: a rounded background in the bean's colour, a Glide-loaded
 * icon, a tinted message, and an action label drawn on a two-colour gradient pill.
 */
package com.zendetor.job.ui.my;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.bean.GuideBean;
import com.zendetor.job.databinding.ItemMyGuideBinding;
import com.zendetor.job.utils.DensityUtil;
import com.zendetor.job.utils.MyUtils;

public class MyGuideBinder extends QuickViewBindingItemBinder<GuideBean, ItemMyGuideBinding> {

    @Override
    public void convert(BinderVBHolder<ItemMyGuideBinding> holder, GuideBean guideBean) {
        // A fresh drawable on each bind keeps a recycled row from showing the previous bean's
        // background; the 4dp radius is converted to pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DensityUtil.dp2px(getContext(),4));
        drawable.setColor(MyUtils.parseColor(guideBean.getBackgroundColor()));
        holder.getViewBinding().getRoot().setBackground(drawable);
        Glide.with(getContext()).load(guideBean.getIconUrl()).into(holder.getViewBinding().ivGuiideTips);
        holder.getViewBinding().tvGuideTips.setText(guideBean.getMessage());
        holder.getViewBinding().tvGuideTips.setTextColor(MyUtils.parseColor(guideBean.getFontColor()));
        holder.getViewBinding().tvGuide.setText(guideBean.getOperateName());
        // Takes the first two entries of the operate colour list as gradient start and end, so the
        // list needs at least two colours and further entries are ignored.
        int startColor = MyUtils.parseColor(guideBean.getOperateBackgroundColor().get(0));
        int endColor = MyUtils.parseColor(guideBean.getOperateBackgroundColor().get(1));
        // BL_TR runs the gradient from bottom-left to top-right, and the large 30dp radius rounds
        // the label's ends.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{startColor, endColor});
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(getContext(),30));
        gradientDrawable.setUseLevel(false);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        holder.getViewBinding().tvGuide.setBackground(gradientDrawable);
        // The label text colour comes from a fixed resource, not from the bean.
        holder.getViewBinding().tvGuide.setTextColor(getContext().getResources().getColor(R.color.color_FFFFFF));
    }

    @Override
    public ItemMyGuideBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return ItemMyGuideBinding.inflate(layoutInflater,viewGroup,false);
    }
}
