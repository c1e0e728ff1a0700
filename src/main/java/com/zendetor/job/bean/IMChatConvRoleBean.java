package com.zendetor.job.bean;

/** Whether this account may chat: 200 ok, 500 wrong role, 501 must pay, 5001 not real-name verified. */
public class IMChatConvRoleBean {
    /**
     * Compare code exactly: 5001 and 500 are different results.
     */
    private int code;
    private String reason;

    public int getCode() { return code; }
    public String getReason() { return reason; }
}
