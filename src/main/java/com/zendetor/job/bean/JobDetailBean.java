/*
 * Holds one job's detail as public fields: the job text, salary, location with coordinates, review
 * state, service flag, welfare map, category and a company record. Only id and is_validated also
 * have getters.
 */
package com.zendetor.job.bean;

import java.util.Map;

/** Job detail. */
public class JobDetailBean {
    public int id;
    public int user_id;
    public int company_id;
    /** 1 = passed review. */
    public int is_validated;
    public String title;
    public String salary_display;
    public String company_name;
    public String contact_name;
    public String content;
    public String address;
    public int region;
    /**
     * Primitive coordinates; they read 0 when the value is absent.
     */
    public double lat;
    public double lng;
    /** 1 = the job is offered through a service company. */
    public int is_service;
    public String work_years_value;
    public String edu_value;
    public Map<String, String> welfare_value;
    public Category info_category;
    public Company company;

    public int getId() { return id; }
    public int getIs_validated() { return is_validated; }

    public static class Category {
        public int id;
        public String name;
    }

    public static class Company {
        public int id;
        public String name;
        public UploadImageBean logo;
        public boolean is_vip;
        public String labels;
        public String scale_value;
        public CompanySubareaBean subarea;
    }
}
