/*
 * Holds the account's company profile. SystemConst caches it as JSON under "company" and restores
 * it in init. All fields are read-only getters, so updating the profile means replacing the whole
 * object through SystemConst.setCompanyBean.
 */
package com.zendetor.job.bean;

import java.util.Map;

/** The logged-in company account's own company. */
public class CompanyBean {
    private int id;
    private String name;
    private UploadImageBean logo;
    private String address;
    private String contact_name;
    private String email;
    private String mobile;
    private String phone;
    private String qq;
    /**
     * A region code; SystemConst.getResumeRegionName and getSiteIdByRegion look it up in the
     * dictionary's REGION_LIST.
     */
    private int region;
    private int is_service;
    private boolean is_vip;
    /** Welfare ids, comma separated. */
    private String welfare;
    /**
     * Maps welfare id to name for the ids in welfare; SystemConst.getWelfare turns this map into a
     * list.
     */
    private Map<String, String> welfare_value;
    private int has_stop_num;
    private int stop_num;

    public int getId() { return id; }
    public String getName() { return name; }
    public UploadImageBean getLogo() { return logo; }
    public String getAddress() { return address; }
    public String getContact_name() { return contact_name; }
    public String getEmail() { return email; }
    public String getMobile() { return mobile; }
    public String getPhone() { return phone; }
    public String getQq() { return qq; }
    public int getRegion() { return region; }
    public int getIs_service() { return is_service; }
    public boolean isIs_vip() { return is_vip; }
    public String getWelfare() { return welfare; }
    public Map<String, String> getWelfare_value() { return welfare_value; }
    public int getHas_stop_num() { return has_stop_num; }
    public int getStop_num() { return stop_num; }
}
