/*
 * Read-only view of one résumé. Its repeated sections (work, education, projects, training),
 * custom label/value fields, company labels and wanted categories are held as lists. Scalar fields
 * have getters, while the nested section classes and LabelValue expose public fields with no
 * accessors, so callers read them directly. Every list starts null, since nothing here creates
 * one.
 */
package com.zendetor.job.bean;

import java.util.List;

/** A résumé. */
public class ResumeBean {
    private int id;
    private String name;
    /** 0 male, 1 female. */
    private int gender;
    private int age;
    private String phone;
    private boolean callPhone;
    private int realNameAuth;
    private UploadImageBean user_photo;
    private String edu_value;
    private String work_exp_value;
    private String work_type_value;
    private String job_instant_value;
    /** -1 = no bound. */
    private int job_salary_from;
    private int job_salary_to;
    /**
     * Region codes as Integer objects, so an element can be null, and unboxing such an element to
     * int throws.
     */
    private List<Integer> job_regions;
    private List<InfoCateforyArrObj> infoCateforyArrObj;
    private List<LabelValue> labelValue;
    private List<CustomFieldsBean> custom_fields;
    private List<Works> works;
    private List<Educations> educations;
    private List<Projects> projects;
    private List<Trains> trains;
    /** Skills separated by "|". */
    private String skill;
    private String description;
    /** 100 = résumé closed. */
    private int privacy;
    /** Completeness, 0..1. */
    private double score;
    /** Why the company may not see the résumé (e.g. "to_open_vip"); empty = visible. */
    private String maskLayer;
    private String privacy_description;
    private boolean is_collected;

    public int getId() { return id; }
    public String getName() { return name; }
    /**
     * Coded 0 male, 1 female, unlike ReceiveResumeBean.Items.Resume where 1 is male, so each needs
     * its own mapping.
     */
    public int getGender() { return gender; }
    public int getAge() { return age; }
    public String getPhone() { return phone; }
    public boolean isCallPhone() { return callPhone; }
    public int getRealNameAuth() { return realNameAuth; }
    public UploadImageBean getUser_photo() { return user_photo; }
    public String getEdu_value() { return edu_value; }
    public String getWork_exp_value() { return work_exp_value; }
    public String getWork_type_value() { return work_type_value; }
    public String getJob_instant_value() { return job_instant_value; }
    public int getJob_salary_from() { return job_salary_from; }
    public int getJob_salary_to() { return job_salary_to; }
    public List<Integer> getJob_regions() { return job_regions; }
    public List<InfoCateforyArrObj> getInfoCateforyArrObj() { return infoCateforyArrObj; }
    public List<LabelValue> getLabelValue() { return labelValue; }
    public List<CustomFieldsBean> getCustom_fields() { return custom_fields; }
    public List<Works> getWorks() { return works; }
    public List<Educations> getEducations() { return educations; }
    public List<Projects> getProjects() { return projects; }
    public List<Trains> getTrains() { return trains; }
    /**
     * One string; to list skills split on the bar, e.g. "Java|SQL" gives two, and since
     * String.split takes a regex the bar must be escaped as "\\|".
     */
    public String getSkill() { return skill; }
    public String getDescription() { return description; }
    public int getPrivacy() { return privacy; }
    /**
     * A fraction from 0 to 1; e.g. 0.75 shown as a percent must be multiplied by 100.
     */
    public double getScore() { return score; }
    public String getMaskLayer() { return maskLayer; }
    public String getPrivacy_description() { return privacy_description; }
    public boolean isIs_collected() { return is_collected; }

    /** A wanted job category. */
    public static class InfoCateforyArrObj {
        private int id;
        private String name;

        public int getId() { return id; }
        public String getName() { return name; }
    }

    /**
     * Same fields as ReceiveResumeBean.Items.LabelValue but a separate class with public fields,
     * so one cannot be passed for the other.
     */
    public static class LabelValue {
        public String name;
        public String icon_color;
    }

    public static class CustomFieldsBean {
        private String label;
        private String value;

        public String getLabel() { return label; }
        public String getValue() { return value; }
    }

    /**
     * start_time and end_time stay text; no date parsing or ordering happens here.
     */
    public static class Works {
        public String company_name;
        public String position_name;
        public String start_time;
        public String end_time;
        public String content;
    }

    public static class Educations {
        public String school;
        public String major;
        public String edu_value;
        public String start_time;
        public String end_time;
    }

    public static class Projects {
        public String name;
        public String role;
        public String start_time;
        public String end_time;
        public String description;
    }

    public static class Trains {
        public String name;
        public String start_time;
        public String end_time;
        public String content;
    }
}
