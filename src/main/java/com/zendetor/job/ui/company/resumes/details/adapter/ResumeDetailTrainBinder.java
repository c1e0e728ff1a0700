/*
 * Maps a training entry onto the shared row: its name, period and content. There is no subtitle,
 * so that line stays hidden.
 */
package com.zendetor.job.ui.company.resumes.details.adapter;

import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ItemResumeDetailExpBinding;

public class ResumeDetailTrainBinder extends ResumeDetailExpBinder<ResumeBean.Trains> {
    @Override
    public void convert(BinderVBHolder<ItemResumeDetailExpBinding> holder, ResumeBean.Trains data) {
        set(holder, data.name, data.start_time, data.end_time, null, data.content);
    }
}
