/*
 * Holds one page of urgent jobs: the page index, and rows that pair a job id with a full JobBean
 * row.
 */
package com.zendetor.job.bean;

import java.util.List;

/** Urgent jobs page. */
public class ImmediateJobBean {
    private int pageIndex;
    private List<Items> items;

    public int getPageIndex() { return pageIndex; }
    public List<Items> getItems() { return items; }

    public static class Items {
        private int info_id;
        private JobBean.Items jobInfo;

        public int getInfo_id() { return info_id; }
        public JobBean.Items getJobInfo() { return jobInfo; }
    }
}
