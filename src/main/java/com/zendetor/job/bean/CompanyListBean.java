/*
 * Holds a page of companies for the companies tab. Each row carries the company fields and the
 * company's own job rows.
 */
package com.zendetor.job.bean;

import java.util.List;
import java.util.Map;

/** Company list (companies tab). */
public class CompanyListBean {
    public List<ItemsBean> items;

    public static class ItemsBean {
        public int id;
        public String name;
        public UploadImageBean logo;
        public Integer auth;
        public Integer is_service;
        public Boolean is_vip;
        /** Label ids, comma separated. */
        public String labels;
        public String scale_value;
        public CompanySubareaBean subarea;
        public Map<String, String> welfare_value;
        /**
         * Jobs of this company shown under it, each with id, title, salary text and a numeric
         * region.
         */
        public List<InfoBean> infoList;
    }

    public static class InfoBean {
        public Integer id;
        public String title;
        public String salary_display;
        public Integer region;
    }
}
