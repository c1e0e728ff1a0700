package com.zendetor.job.bean;

import java.util.List;
import java.util.Map;

/** A company's own job post, loaded for editing. */
public class ReleasePositionDetailBean {
    private String title;
    private String content;
    private String detail;
    private int work_type;
    private String work_type_value;
    private String main_type;
    private String main_cat;
    private String main_cat_value;
    private String sec_cat;
    private String sec_cat_value;
    private Item info_subarea;
    private Item info_category;
    /** Pay: type "" = monthly (low "面议" = negotiable), else part-time with unit 1 hour, 2 day, 3 time. */
    private String type;
    private int unit;
    private String low;
    private String high;
    private String salary_model;
    private int salary_unit;
    private int salary_face;
    private int salary_low;
    private int salary_high;
    private int people;
    private int peoples;
    private String edu;
    private String edu_value;
    private String work_exp;
    private String work_exp_value;
    private int work_years;
    private String work_years_value;
    private int fresh_graduate;
    private String ready_work_time;
    private String is_privacy;
    private String privacy_name;
    private String contact_name;
    private String contact_mobile;
    private String contact_phone;
    private String contact_email;
    private String qq;
    private String region;
    private String region_value;
    private RegionInfo regionInfo;
    private int site_id;
    private String trading_area_id;
    private Item trading_area;
    private int address_id;
    private String address;
    private double lat;
    private double lng;
    private AddressUsedBean addressInfo;
    private String welfare;
    private Map<String, String> welfare_value;
    private List<CodeValueBean> welfare_list;
    private int refresh_cron;
    private int is_refresh_cron;

    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getDetail() { return detail; }
    public int getWork_type() { return work_type; }
    public String getWork_type_value() { return work_type_value; }
    public String getMain_type() { return main_type; }
    public String getMain_cat() { return main_cat; }
    public String getMain_cat_value() { return main_cat_value; }
    public String getSec_cat() { return sec_cat; }
    public String getSec_cat_value() { return sec_cat_value; }
    public Item getInfo_subarea() { return info_subarea; }
    public Item getInfo_category() { return info_category; }
    public String getType() { return type; }
    public int getUnit() { return unit; }
    public String getLow() { return low; }
    public String getHigh() { return high; }
    public String getSalary_model() { return salary_model; }
    public int getSalary_unit() { return salary_unit; }
    public int getSalary_face() { return salary_face; }
    public int getSalary_low() { return salary_low; }
    public int getSalary_high() { return salary_high; }
    public int getPeople() { return people; }
    public int getPeoples() { return peoples; }
    public String getEdu() { return edu; }
    public String getEdu_value() { return edu_value; }
    public String getWork_exp() { return work_exp; }
    public String getWork_exp_value() { return work_exp_value; }
    public int getWork_years() { return work_years; }
    public String getWork_years_value() { return work_years_value; }
    public int getFresh_graduate() { return fresh_graduate; }
    public String getReady_work_time() { return ready_work_time; }
    public String getIs_privacy() { return is_privacy; }
    public String getPrivacy_name() { return privacy_name; }
    public String getContact_name() { return contact_name; }
    public String getContact_mobile() { return contact_mobile; }
    public String getContact_phone() { return contact_phone; }
    public String getContact_email() { return contact_email; }
    public String getQq() { return qq; }
    public String getRegion() { return region; }
    public String getRegion_value() { return region_value; }
    public RegionInfo getRegionInfo() { return regionInfo; }
    public int getSite_id() { return site_id; }
    public String getTrading_area_id() { return trading_area_id; }
    public Item getTrading_area() { return trading_area; }
    public int getAddress_id() { return address_id; }
    public String getAddress() { return address; }
    public double getLat() { return lat; }
    public double getLng() { return lng; }
    public AddressUsedBean getAddressInfo() { return addressInfo; }
    public String getWelfare() { return welfare; }
    public Map<String, String> getWelfare_value() { return welfare_value; }
    public List<CodeValueBean> getWelfare_list() { return welfare_list; }
    public int getRefresh_cron() { return refresh_cron; }
    public int getIs_refresh_cron() { return is_refresh_cron; }

    /**
     * Id and name (category, subarea, trading area). It is also a CharSequence reading as its name,
     * since one caller shows getTrading_area() with setText and another reads getId()/getName().
     */
    public static class Item implements CharSequence {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }

        @Override
        public int length() { return toString().length(); }

        @Override
        public char charAt(int index) { return toString().charAt(index); }

        @Override
        public CharSequence subSequence(int start, int end) { return toString().subSequence(start, end); }

        @Override
        public String toString() { return name == null ? "" : name; }
    }

    public static class RegionInfo {
        private int code;
        private int site_id;

        public int getCode() { return code; }
        public int getSite_id() { return site_id; }
    }
}
