package com.zendetor.job.bean;

import java.util.List;

/** Résumé download quota recharge or spending log. */
public class CompanyResumeLogBean {
    public List<ItemsBean> items;

    /**
     * Same shape as CompanyMoneyLogBean.ItemsBean, but the two types are not interchangeable.
     */
    public static class ItemsBean {
        public String created_at;
        public int num;
        public String remark;
    }
}
