package com.zendetor.job.bean;

/** Whether the phone number belongs to an account. */
public class ExistPhoneBean {
    /**
     * The flag is named id but is a boolean, not a number.
     */
    private boolean id;

    public boolean isId() { return id; }
}
