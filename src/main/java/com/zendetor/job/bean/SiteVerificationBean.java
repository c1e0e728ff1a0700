package com.zendetor.job.bean;

/** A photo from the on-site verification of a company. */
public class SiteVerificationBean {
    /**
     * The url stays null when the answer has none.
     */
    public String url;
}
