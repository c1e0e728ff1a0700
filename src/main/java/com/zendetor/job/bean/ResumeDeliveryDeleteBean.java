/*
 * One boolean answer, ok, false unless filled, read through isOk.
 */
package com.zendetor.job.bean;

public class ResumeDeliveryDeleteBean {
    private boolean ok;

    public boolean isOk() { return ok; }
}
