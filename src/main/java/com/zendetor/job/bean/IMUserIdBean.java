/*
 * Holds one IM user id string, read only through its getter.
 */
package com.zendetor.job.bean;

public class IMUserIdBean {
    private String imUserId;

    public String getImUserId() { return imUserId; }
}
