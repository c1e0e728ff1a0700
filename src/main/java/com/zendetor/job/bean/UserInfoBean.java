/*
 * Account data in which only avatar, is_vip and settings can change, so id, token and account type
 * stay as first filled. Settings holds two chat switches where 1 means on. setSettings replaces
 * the whole object, while the Settings setters change one switch in place.
 */
package com.zendetor.job.bean;

/** The logged-in account. */
public class UserInfoBean {
    private int id;
    private String username;
    private String phone;
    private String avatar;
    private String token;
    /**
     * No setter, so a different account type needs a new instance.
     */
    private boolean companyAccount;
    private boolean is_vip;
    private Settings settings;

    public int getId() { return id; }
    public String getUsername() { return username; }
    public String getPhone() { return phone; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getToken() { return token; }
    public boolean isCompanyAccount() { return companyAccount; }
    public boolean isIs_vip() { return is_vip; }
    public void setIs_vip(boolean is_vip) { this.is_vip = is_vip; }
    public Settings getSettings() { return settings; }
    public void setSettings(Settings settings) { this.settings = settings; }

    /** Chat settings; 1 = on. */
    public static class Settings {
        private int im_auto_reply;
        private int auto_send_im_greet_switch;

        public int getIm_auto_reply() { return im_auto_reply; }
        public void setIm_auto_reply(int im_auto_reply) { this.im_auto_reply = im_auto_reply; }
        public int getAuto_send_im_greet_switch() { return auto_send_im_greet_switch; }
        public void setAuto_send_im_greet_switch(int auto_send_im_greet_switch) { this.auto_send_im_greet_switch = auto_send_im_greet_switch; }
    }
}
