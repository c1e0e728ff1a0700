/*
 * Holds one saved address; select is its only field with a setter, so it is the one value a screen
 * can change after loading.
 */
package com.zendetor.job.bean;

import java.util.List;

/** A saved work address; location is [lng, lat]. */
public class AddressUsedBean {
    private int id;
    private int adcode;
    private String name;
    private String address;
    private List<Double> location;
    private boolean select;

    public int getId() { return id; }
    public int getAdcode() { return adcode; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public List<Double> getLocation() { return location; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
