package com.zendetor.job.bean;

/** One purchasable amount (SMS count or EB) and its price. */
public class BuyModel {
    public int num;
    public double price;
    /**
     * Selection state for a list; it starts false.
     */
    public boolean isSelect;

    public BuyModel(int num, double price) {
        this.num = num;
        this.price = price;
    }
}
