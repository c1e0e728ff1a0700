/*
 * Binds one ResumeScoreItem into a checklist row: a status icon chosen by completeness, the tip
 * text, and the score with a leading plus sign.
 */
package com.zendetor.job.ui.my;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.R;
import com.zendetor.job.bean.ResumeScoreItem;
import com.zendetor.job.databinding.ItemResumeScoreSingleBinding;

public class ResumeScoreBinder extends QuickViewBindingItemBinder<ResumeScoreItem, ItemResumeScoreSingleBinding> {

    @Override
    public void convert(BinderVBHolder<ItemResumeScoreSingleBinding> holder, ResumeScoreItem resumeScoreItem) {
        // Completed items get the complete icon and the rest the undo icon, loaded through Glide
        // into the status view.
        Glide.with(getContext())
                .load(resumeScoreItem.isComplete() ? R.drawable.ic_resume_item_complete : R.drawable.ic_resume_item_undo)
                .into(holder.getViewBinding().itemResumeScoreSingleIvStatus);
        // tip
        if (!TextUtils.isEmpty(resumeScoreItem.getTip())) {
            holder.getViewBinding().itemResumeScoreSingleTvContent.setText(resumeScoreItem.getTip());
        } else {
            // An empty or null tip clears the text, so a recycled row does not keep the previous
            // item's tip.
            holder.getViewBinding().itemResumeScoreSingleTvContent.setText("");
        }
        // 分数
        if (!TextUtils.isEmpty(resumeScoreItem.getScore())) {
            // A score of "5" is shown as "+5"; an empty or null score shows nothing rather than a
            // bare "+".
            holder.getViewBinding().itemResumeScoreSingleTvScore.setText("+" + resumeScoreItem.getScore());
        } else {
            holder.getViewBinding().itemResumeScoreSingleTvScore.setText("");
        }
    }

    @Override
    public ItemResumeScoreSingleBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return ItemResumeScoreSingleBinding.inflate(layoutInflater,viewGroup,false);
    }

}
