/*
 * Binds the section headers of the résumé detail list. data.type picks the heading text. The empty
 * flag appends the no-content suffix and shows the invite text and icon.
 */
package com.zendetor.job.ui.company.resumes.details.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder;
import com.zendetor.job.bean.ResumeTitleBean;
import com.zendetor.job.databinding.ItemResumeDetailTitleBinding;

/** A section title; an empty section offers "邀请完善". */
public class ResumeDetailTitleBinder extends QuickViewBindingItemBinder<ResumeTitleBean, ItemResumeDetailTitleBinding> {
    /**
     * Indexed by data.type: 1 work, 2 education, 3 project, 4 training. Index 0 is a blank
     * heading, and type must stay within 0..4.
     */
    private static final String[] TITLES = {"", "工作经历", "教育经历", "项目经历", "培训经历"};

    @Override
    public void convert(BinderVBHolder<ItemResumeDetailTitleBinding> holder, ResumeTitleBean data) {
        ItemResumeDetailTitleBinding b = holder.getViewBinding();
        b.tvTitle.setText(TITLES[data.type] + (data.empty ? "（暂无）" : ""));
        // Both invite views switch together and are reset on every bind, so a recycled header
        // never keeps the invite from an empty section.
        b.tvTitleInvite.setVisibility(data.empty ? View.VISIBLE : View.GONE);
        b.ivTitleInvite.setVisibility(data.empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public ItemResumeDetailTitleBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return ItemResumeDetailTitleBinding.inflate(inflater, parent, false);
    }
}
