/*
 * Holds a company verification answer: the apply_result text and the biz_no string.
 */
package com.zendetor.job.bean;

public class CompanyVerificationBean {
    private String apply_result;
    private String biz_no;

    public String getApply_result() { return apply_result; }
    public String getBiz_no() { return biz_no; }
}
