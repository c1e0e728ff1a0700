/*
 * Holds a page of job rows read through getters. Each row carries the job fields, its trading area
 * and a short company record. Only itemType and minor_color have setters, so the client can tag
 * each row with its home tab and colour before display while every other field stays as loaded.
 */
package com.zendetor.job.bean;

import java.util.List;
import java.util.Map;

/** A page of jobs. */
public class JobBean {
    private List<Items> items;

    /**
     * Nothing in this class initialises the list, so it is null when the data carried no items.
     */
    public List<Items> getItems() { return items; }

    public static class Items {
        private int id;
        private String title;
        private String salary_display;
        private String company_name;
        /** 2 = part time. */
        private int work_type;
        private int region;
        private int is_service;
        /**
         * This is a primitive flag, so an absent value reads as false rather than null.
         */
        private boolean newly;
        private String work_years_value;
        private String edu_value;
        private String info_updated_at;
        private Map<String, String> welfare_value;
        private TradingArea trading_area;
        private Company company;
        /**
         * Coordinates of the job as primitives; an absent value reads as 0.0, so a real position
         * cannot be told apart from a missing one.
         */
        private double lat;
        private double lng;
        /** Set on the client: which home tab the row belongs to, and the custom home colour. */
        private String itemType;
        private String minor_color;

        public int getId() { return id; }
        public String getTitle() { return title; }
        public String getSalary_display() { return salary_display; }
        public String getCompany_name() { return company_name; }
        public int getWork_type() { return work_type; }
        public int getRegion() { return region; }
        public int getIs_service() { return is_service; }
        public boolean isNewly() { return newly; }
        public String getWork_years_value() { return work_years_value; }
        public String getEdu_value() { return edu_value; }
        public String getInfo_updated_at() { return info_updated_at; }
        public Map<String, String> getWelfare_value() { return welfare_value; }
        public TradingArea getTrading_area() { return trading_area; }
        public Company getCompany() { return company; }
        public double getLat() { return lat; }
        public double getLng() { return lng; }
        public String getItemType() { return itemType; }
        public void setItemType(String itemType) { this.itemType = itemType; }
        public String getMinor_color() { return minor_color; }
        public void setMinor_color(String minor_color) { this.minor_color = minor_color; }
    }

    /**
     * The trading area the job sits in, as an id and a name.
     */
    public static class TradingArea {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }

    /**
     * Short company record inside a job row. is_vip is primitive and reads false when absent, and
     * labels holds ids that readers still have to split and map to texts.
     */
    public static class Company {
        private int id;
        private String logo;
        /** Label ids, comma separated. */
        private String labels;
        private boolean is_vip;

        public int getId() { return id; }
        public String getLogo() { return logo; }
        public String getLabels() { return labels; }
        public boolean isIs_vip() { return is_vip; }
    }
}
