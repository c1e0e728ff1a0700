package com.zendetor.job.base;

import com.zendetor.job.bean.CompanyListBean;

/** Browsing records: a company that viewed the user. */
public class BrowseListBean {
    public static class ItemsBean {
        public CompanyListBean.ItemsBean company;
    }
}
