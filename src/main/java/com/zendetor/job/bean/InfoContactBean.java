package com.zendetor.job.bean;

/** A job's contact; with a privacy number, phone_a calls through phone_b_extension until expire_time. */
public class InfoContactBean {
    public boolean isPrivacyNumber;
    public String contact_mobile;
    public String contact_phone;
    public String phone_a;
    public String phone_b_extension;
    /**
     * expire_time is a string; nothing here checks whether it has passed.
     */
    public String expire_time;
}
