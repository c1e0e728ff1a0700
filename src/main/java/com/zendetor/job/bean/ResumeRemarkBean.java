package com.zendetor.job.bean;

/** Review remark of a résumé (why it failed review). */
public class ResumeRemarkBean {
    /**
     * The remark stays null until parsed, and no setter changes it.
     */
    private String remark;

    public String getRemark() { return remark; }
}
