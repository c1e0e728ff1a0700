package com.zendetor.job.bean;

/** A trading area of a site. */
public class TradeAreaBean {
    /**
     * This has the same id and name shape as ReleasePositionDetailBean.Item, but it is a separate
     * type.
     */
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
