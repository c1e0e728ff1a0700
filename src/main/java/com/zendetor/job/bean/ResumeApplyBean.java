package com.zendetor.job.bean;

/** An application's remark. */
public class ResumeApplyBean {
    private String remark;
    /** 1 待沟通, 2 不合适, 3 面试通过; empty = none. */
    private String remark_type;
    /** The company's labels on the résumé, comma separated. */
    private String label_ids;

    public String getRemark() { return remark; }
    /**
     * This is a string, not an int: compare it with "1", "2" or "3", and treat empty as no type.
     */
    public String getRemark_type() { return remark_type; }
    public String getLabel_ids() { return label_ids; }
}
