/*
 * Holds VIP plan purchase rows: creation time, price and status text, all as strings.
 */
package com.zendetor.job.bean;

import java.util.List;

/** VIP plan purchase log. */
public class CompanyMealOrderBean {
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String created_at;
        public String price;
        public String status_value;
    }
}
