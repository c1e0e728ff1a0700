/*
 * Holds one settings row as three final values set by the constructor: an icon resource id, the
 * row name and its value text.
 */
package com.zendetor.job.bean;

/** A settings row: icon resource, name and value. */
public class MySettingBean {
    private final int resId;
    private final String name;
    private final String value;

    public MySettingBean(int resId, String name, String value) {
        this.resId = resId;
        this.name = name;
        this.value = value;
    }

    public int getResId() { return resId; }
    public String getName() { return name; }
    public String getValue() { return value; }
}
