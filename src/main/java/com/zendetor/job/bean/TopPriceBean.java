package com.zendetor.job.bean;

/** Price per day of a normal and of a super top placement for one job. */
public class TopPriceBean {
    /**
     * These are boxed, so a missing price is null, and unboxing it throws NullPointerException.
     */
    public Integer normal;
    public Integer superX;
}
