package com.zendetor.job.bean;

/** A résumé's phone; with a privacy number, phone is dialled and extension typed until expire_time. */
public class ResumeContactBean {
    private boolean privacyNumber;
    private String phone;
    private String extension;
    /**
     * The expiry is a string as sent. Parse it before comparing it with the clock.
     */
    private String expire_time;

    public boolean isPrivacyNumber() { return privacyNumber; }
    public String getPhone() { return phone; }
    public String getExtension() { return extension; }
    public String getExpire_time() { return expire_time; }
}
