package com.zendetor.job.bean;

/** Registered business data of a company. */
public class CompanyInfoAlipayBean {
    public String epName;
    public String epCertNo;
    public String chargePersonName;
    /**
     * establishedTime and registeredCapital are strings, not parsed date or number values.
     */
    public String establishedTime;
    public String registeredCapital;
    public String location;
}
