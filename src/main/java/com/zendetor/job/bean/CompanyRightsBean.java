package com.zendetor.job.bean;

/** The company's current VIP plan and what is left of it. */
public class CompanyRightsBean {
    public String meal_name;
    /**
     * Dates arrive as strings; remain_days is given separately, not computed from vip_expired_at.
     */
    public String vip_expired_at;
    public String vip_max_time;
    public int remain_days;
    public int create_update_count;
    public int surplus_create_update_count;
    public int e_money;
    public int view_resumes;
    public int sms_count;
    public int max_download_num;
    public int surplus_download_num;
    public int fair_ticket;
    public String site_list;
}
