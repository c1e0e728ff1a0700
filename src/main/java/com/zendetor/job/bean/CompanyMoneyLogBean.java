/*
 * Holds EB log rows, each with a time, an integer amount and a remark.
 */
package com.zendetor.job.bean;

import java.util.List;

/** EB recharge or spending log. */
public class CompanyMoneyLogBean {
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String created_at;
        public int num;
        public String remark;
    }
}
