/*
 * Holds a single show flag, which is false when the response lacks the field.
 */
package com.zendetor.job.bean;

public class CheckShowBean {
    private boolean show;

    public boolean isShow() { return show; }
}
