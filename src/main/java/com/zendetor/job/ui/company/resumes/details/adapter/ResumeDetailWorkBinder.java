/*
 * Maps a work entry onto the shared row: the employer as name, the period, the position as
 * subtitle and the work content as text.
 */
package com.zendetor.job.ui.company.resumes.details.adapter;

import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ItemResumeDetailExpBinding;

public class ResumeDetailWorkBinder extends ResumeDetailExpBinder<ResumeBean.Works> {
    @Override
    public void convert(BinderVBHolder<ItemResumeDetailExpBinding> holder, ResumeBean.Works data) {
        set(holder, data.company_name, data.start_time, data.end_time, data.position_name, data.content);
    }
}
