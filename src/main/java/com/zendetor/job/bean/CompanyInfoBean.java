package com.zendetor.job.bean;

/** Company account state: balance, SMS left and VIP. */
public class CompanyInfoBean {
    private String address;
    /**
     * Primitive fields default to 0 or false, so a missing value cannot be told from a real zero.
     */
    private int e_balance;
    private int sms_count;
    private boolean is_vip;

    public String getAddress() { return address; }
    public int getE_balance() { return e_balance; }
    public int getSms_count() { return sms_count; }
    public boolean isIs_vip() { return is_vip; }
}
