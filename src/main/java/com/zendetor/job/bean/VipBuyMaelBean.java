package com.zendetor.job.bean;

/** Answer to buying a VIP plan (an order). */
public class VipBuyMaelBean {
}
