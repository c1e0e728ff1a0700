/*
 * Read-only snapshot of one job post as stored. Codes sit beside their display text (work_type
 * with work_type_value, edu with edu_value, work_years with work_years_value). Places come as
 * nested id/name pairs or a code/site pair. Only getters exist, so an edit screen can read it to
 * prefill but cannot write changes back into it.
 */
package com.zendetor.job.bean;

import java.util.Map;

/** A company's own job post, loaded for editing. */
public class ReleasePositionDetailBean {
    private String title;
    private String content;
    private int work_type;
    private String work_type_value;
    private Item info_subarea;
    private Item info_category;
    /** Part-time settlement (day, week, month, endAll) and unit (1 hour, 2 day, 3 time). */
    private String salary_model;
    /**
     * The unit codes in the comment above salary_model belong to this int; salary_model itself is
     * text.
     */
    private int salary_unit;
    private int salary_face;
    private int salary_low;
    private int salary_high;
    private int peoples;
    private String edu;
    private String edu_value;
    private int work_years;
    private String work_years_value;
    private int fresh_graduate;
    private int is_privacy;
    private String contact_name;
    private String contact_mobile;
    private String contact_phone;
    private String contact_email;
    private String qq;
    private RegionInfo regionInfo;
    private Item trading_area;
    private String address;
    private AddressUsedBean addressInfo;
    private String welfare;
    /**
     * Keys mapped to text, beside the plain welfare string; null unless filled, since no default
     * is set.
     */
    private Map<String, String> welfare_value;
    private int refresh_cron;
    private int is_refresh_cron;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public int getWork_type() { return work_type; }
    public String getWork_type_value() { return work_type_value; }
    public Item getInfo_subarea() { return info_subarea; }
    public Item getInfo_category() { return info_category; }
    public String getSalary_model() { return salary_model; }
    public int getSalary_unit() { return salary_unit; }
    public int getSalary_face() { return salary_face; }
    public int getSalary_low() { return salary_low; }
    public int getSalary_high() { return salary_high; }
    public int getPeoples() { return peoples; }
    public String getEdu() { return edu; }
    public String getEdu_value() { return edu_value; }
    public int getWork_years() { return work_years; }
    public String getWork_years_value() { return work_years_value; }
    public int getFresh_graduate() { return fresh_graduate; }
    public int getIs_privacy() { return is_privacy; }
    public String getContact_name() { return contact_name; }
    public String getContact_mobile() { return contact_mobile; }
    public String getContact_phone() { return contact_phone; }
    public String getContact_email() { return contact_email; }
    public String getQq() { return qq; }
    public RegionInfo getRegionInfo() { return regionInfo; }
    public Item getTrading_area() { return trading_area; }
    public String getAddress() { return address; }
    public AddressUsedBean getAddressInfo() { return addressInfo; }
    public String getWelfare() { return welfare; }
    /**
     * Returns the held map itself, not a copy.
     */
    public Map<String, String> getWelfare_value() { return welfare_value; }
    public int getRefresh_cron() { return refresh_cron; }
    public int getIs_refresh_cron() { return is_refresh_cron; }

    /** Id and name (category, subarea, trading area). */
    public static class Item {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }

    /**
     * Unlike Item it carries two ints and no name, so a name has to come from elsewhere.
     */
    public static class RegionInfo {
        private int code;
        private int site_id;

        public int getCode() { return code; }
        public int getSite_id() { return site_id; }
    }
}
