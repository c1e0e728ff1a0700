/*
 * Holds the site-wide app configuration, read through getters: contact and update data, feature
 * flags, privacy options, top-job prices and the app layout. The fields are private, so the four
 * price fields are reachable only through the two price getters. Each of those getters picks the
 * VIP or the non-VIP value by the caller's flag.
 */
package com.zendetor.job.bean;

/** Site-wide app configuration. */
public class ConfigBean {
    private String name;
    private String kefu_mobile;
    private String app_android_version_number;
    private String app_android_download_url;
    private boolean app_forced_to_update;
    private boolean vip_company_video_interview_enable_flag;
    private boolean mobile_home_entry_multiple_row;
    private boolean platform_verification;
    /** 0 = album shown to all companies, 1 = only to VIP companies. */
    private int company_photo_album_show;
    /** Privacy options offered to non-VIP / VIP companies. */
    private String is_privacy;
    private String vip_is_privacy;
    /** Top-job prices per day, for non-VIP and VIP companies; 0 = not offered. */
    private int top_job_price;
    /**
     * VIP counterparts of the prices above; each VIP and non-VIP pair is read through one getter.
     */
    private int vip_top_job_price;
    private int super_top_job_price;
    private int vip_super_top_job_price;
    private String wechat_qrcode;
    private SystemAppLayout system_app_layout;

    public String getName() { return name; }
    public String getKefu_mobile() { return kefu_mobile; }
    public String getApp_android_version_number() { return app_android_version_number; }
    public String getApp_android_download_url() { return app_android_download_url; }
    public boolean isApp_forced_to_update() { return app_forced_to_update; }
    public boolean isVip_company_video_interview_enable_flag() { return vip_company_video_interview_enable_flag; }
    public boolean isMobile_home_entry_multiple_row() { return mobile_home_entry_multiple_row; }
    public boolean isPlatform_verification() { return platform_verification; }
    public int getCompany_photo_album_show() { return company_photo_album_show; }
    public String getIs_privacy() { return is_privacy; }
    public String getVip_is_privacy() { return vip_is_privacy; }
    /**
     * Returns vip_top_job_price when isVip is true, else top_job_price. For example, with 5 and 8
     * stored, a VIP caller gets 5 and any other caller gets 8; a result of 0 means the option is
     * not offered.
     */
    public int getTopJobPrice(boolean isVip) { return isVip ? vip_top_job_price : top_job_price; }
    /**
     * Same choice as the top-job price getter, made over the super top-job pair of fields.
     */
    public int getSuperTopJobPrice(boolean isVip) { return isVip ? vip_super_top_job_price : super_top_job_price; }
    public String getWechat_qrcode() { return wechat_qrcode; }
    public SystemAppLayout getSystem_app_layout() { return system_app_layout; }

    /**
     * Layout settings: integer styles for the company list and the company detail page, and a main
     * colour string.
     */
    public static class SystemAppLayout {
        public int company_list_style;
        public int company_detail_style;
        public String main_color;
    }
}
