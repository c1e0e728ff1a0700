package com.zendetor.job.bean;

import java.util.List;

/** Sites a company may publish to; vip "1" = VIP company. */
public class CompanySubsiteBean {
    /**
     * vip is a string, so compare it with "1" as text, not as a number or boolean.
     */
    private String vip;
    private List<SITELIST> SITE_LIST;

    public String getVip() { return vip; }
    public List<SITELIST> getSITE_LIST() { return SITE_LIST; }

    public static class SITELIST {
        private int id;

        public int getId() { return id; }
    }
}
