package com.zendetor.job.bean;

/** Company account state: balance, SMS left, VIP and authentication flags. */
public class CompanyInfoBean {
    private String address;
    private String customize_job_auth;
    private String top_info;
    private int e_balance;
    private int sms_count;
    private boolean is_vip;

    public String getAddress() { return address; }
    public String getCustomize_job_auth() { return customize_job_auth; }
    public String getTop_info() { return top_info; }
    public int getE_balance() { return e_balance; }
    public int getSms_count() { return sms_count; }
    public boolean isIs_vip() { return is_vip; }
}
