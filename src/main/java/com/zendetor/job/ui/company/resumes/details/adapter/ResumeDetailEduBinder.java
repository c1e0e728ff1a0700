/*
 * Shows an education entry through the shared row: the school as its name, and the degree plus " ·
 * major" when a major is present. A null or empty major leaves the degree alone, and there is no
 * content line.
 */
package com.zendetor.job.ui.company.resumes.details.adapter;

import com.zendetor.job.bean.ResumeBean;
import com.zendetor.job.databinding.ItemResumeDetailExpBinding;

public class ResumeDetailEduBinder extends ResumeDetailExpBinder<ResumeBean.Educations> {
    @Override
    public void convert(BinderVBHolder<ItemResumeDetailExpBinding> holder, ResumeBean.Educations data) {
        set(holder, data.school, data.start_time, data.end_time, data.edu_value + (data.major == null || data.major.isEmpty() ? "" : " · " + data.major), null);
    }
}
