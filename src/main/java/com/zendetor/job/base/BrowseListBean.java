package com.zendetor.job.base;

import com.zendetor.job.bean.CompanyListBean;

import java.util.List;

/** Browsing records: a company that viewed the user. */
public class BrowseListBean {
    public List<ItemsBean> items;

    public static class ItemsBean {
        /**
         * The viewing company, in the same shape as a company list item.
         */
        public CompanyListBean.ItemsBean company;
    }
}
