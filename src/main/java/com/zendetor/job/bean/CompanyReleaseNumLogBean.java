/*
 * Holds usage log rows of job posts and refreshes: title, type text and creation time.
 */
package com.zendetor.job.bean;

import java.util.List;

/** Job post / refresh usage log. */
public class CompanyReleaseNumLogBean {
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String title;
        public String type_value;
        public String created_at;
    }
}
