/*
 * Holds a list of VIP companies, each with its names, logo, welfare map and count of effective
 * jobs.
 */
package com.zendetor.job.bean;

import java.util.List;
import java.util.Map;

/** VIP companies shown on the home page. */
public class CompaniesVipBean {
    private List<Items> items;

    public List<Items> getItems() { return items; }

    public static class Items {
        public int id;
        public String name;
        public String short_name;
        public UploadImageBean logo;
        /**
         * Maps welfare id to name; SystemConst.getWelfare turns such a map into code/value pairs.
         */
        public Map<String, String> welfare_value;
        public int effective_jobs;
    }
}
