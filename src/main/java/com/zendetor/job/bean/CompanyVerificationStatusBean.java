/*
 * Holds three read-only flags telling whether company, real-name and field verification are done.
 */
package com.zendetor.job.bean;

public class CompanyVerificationStatusBean {
    private boolean companyAuth;
    private boolean realNameAuth;
    private boolean fieldAuth;

    public boolean isCompanyAuth() { return companyAuth; }
    public boolean isRealNameAuth() { return realNameAuth; }
    public boolean isFieldAuth() { return fieldAuth; }
}
