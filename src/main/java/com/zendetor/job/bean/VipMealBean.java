/*
 * Holds one membership plan's attributes as plain mutable fields, each read and written through a
 * matching getter and setter with no checks, conversion or defaults beyond Java's own (zero for
 * int, null for objects). Nothing here computes or validates. A caller fills the object through
 * the setters and reads it back, and the snake_case accessor names mirror the field names exactly.
 */
package com.zendetor.job.bean;

import java.util.List;

public class VipMealBean {
    private int id;
    private String name;
    /**
     * subSite is a String, while subsiteList and subsite below are separate Integer lists. Each
     * has its own accessor pair and none is derived from another, so setting one leaves the others
     * unchanged.
     */
    private String subSite;
    private String mode;
    /**
     * charge is a boxed Double, so it starts as null while the int fields start at 0.
     */
    private Double charge;
    private List<Integer> subsiteList;
    private int sub_account_num;
    private List<Integer> subsite;
    private int fair_ticket;
    private int stop_num;
    private int max_release_info_num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getService_time() {
        return service_time;
    }

    public void setService_time(int service_time) {
        this.service_time = service_time;
    }

    private int service_time;

    public int getMax_time() {
        return max_time;
    }

    public void setMax_time(int max_time) {
        this.max_time = max_time;
    }

    private int max_time;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * The return type is primitive double, so the Double field is unboxed here. If setCharge has
     * never been called this throws NullPointerException, so set charge before reading it.
     */
    public double getCharge() {
        return charge;
    }

    /**
     * The double argument is autoboxed into the Double field, so after any call here getCharge can
     * no longer meet a null.
     */
    public void setCharge(double charge) {
        this.charge = charge;
    }

    public int getRefresh_day() {
        return refresh_day;
    }

    public void setRefresh_day(int refresh_day) {
        this.refresh_day = refresh_day;
    }

    private int refresh_day;

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    private int hidden;

    public int getSub_account_num() {
        return sub_account_num;
    }

    public void setSub_account_num(int sub_account_num) {
        this.sub_account_num = sub_account_num;
    }

    public int getE_money() {
        return e_money;
    }

    public void setE_money(int e_money) {
        this.e_money = e_money;
    }

    public int getResume_num() {
        return resume_num;
    }

    public void setResume_num(int resume_num) {
        this.resume_num = resume_num;
    }

    public int getMax_download_resume_num() {
        return max_download_resume_num;
    }

    public void setMax_download_resume_num(int max_download_resume_num) {
        this.max_download_resume_num = max_download_resume_num;
    }

    public int getMax_release_info_num() {
        return max_release_info_num;
    }

    public void setMax_release_info_num(int max_release_info_num) {
        this.max_release_info_num = max_release_info_num;
    }

    public int getStop_num() {
        return stop_num;
    }

    public void setStop_num(int stop_num) {
        this.stop_num = stop_num;
    }

    private int e_money;
    private int resume_num;
    private int max_download_resume_num;

    public int getFair_ticket() {
        return fair_ticket;
    }

    public void setFair_ticket(int fair_ticket) {
        this.fair_ticket = fair_ticket;
    }


    /**
     * Returns the stored list reference itself, so a caller that mutates the returned list changes
     * this bean's contents too.
     */
    public List<Integer> getSubsite() {
        return subsite;
    }

    public void setSubsite(List<Integer> subsite) {
        this.subsite = subsite;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIs_show_remark() {
        return is_show_remark;
    }

    public void setIs_show_remark(int is_show_remark) {
        this.is_show_remark = is_show_remark;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * deleted_at is typed Object, so any value, null included, is stored and returned unchanged,
     * and callers must cast it themselves.
     */
    public Object getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(Object deleted_at) {
        this.deleted_at = deleted_at;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows because field
     * position in the class body does not limit access from methods.
     */
    private String remark;
    private int is_show_remark;
    private int sort;
    private int is_free;
    private String created_at;
    private String updated_at;
    private Object deleted_at;

    public List<Integer> getSubsiteList() {
        return subsiteList;
    }

    public void setSubsiteList(List<Integer> subsiteList) {
        this.subsiteList = subsiteList;
    }

    public String getSubSite() {
        return subSite;
    }

    public void setSubSite(String subSite) {
        this.subSite = subSite;
    }

}
