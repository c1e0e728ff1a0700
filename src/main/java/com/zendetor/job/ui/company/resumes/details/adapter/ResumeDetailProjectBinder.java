/*
 * Maps a project entry onto the shared row: the project name, its period, the role as subtitle and
 * the description as content.
 */
package com.zendetor.job.ui.company.resumes.details.adapter;

import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ItemResumeDetailExpBinding;

public class ResumeDetailProjectBinder extends ResumeDetailExpBinder<ResumeBean.Projects> {
    @Override
    public void convert(BinderVBHolder<ItemResumeDetailExpBinding> holder, ResumeBean.Projects data) {
        set(holder, data.name, data.start_time, data.end_time, data.role, data.description);
    }
}
