package com.zendetor.job.bean;

/** Site totals shown on the home page. */
public class StatisticsBean {
    /**
     * A missing count reads as 0, the same as a true zero.
     */
    private int companyCount;
    private int infoCount;
    private int resumeCount;

    public int getCompanyCount() { return companyCount; }
    public int getInfoCount() { return infoCount; }
    public int getResumeCount() { return resumeCount; }
}
