/*
 * Holds a single subscribe flag, which is false when the response lacks the field.
 */
package com.zendetor.job.bean;

public class CheckSubscribeCompanyBean {
    private boolean subscribe;

    public boolean isSubscribe() { return subscribe; }
}
