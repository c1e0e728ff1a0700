/*
 * Holds the id returned for a newly created address.
 */
package com.zendetor.job.bean;

public class CreateAddressBean {
    private int id;

    public int getId() { return id; }
}
