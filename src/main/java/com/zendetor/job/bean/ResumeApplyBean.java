package com.zendetor.job.bean;

/** An application's remark. */
public class ResumeApplyBean {
    private String remark;

    public String getRemark() { return remark; }
}
