/*
 * Holds a captcha string; with no setter, it gets its value from deserialization.
 */
package com.zendetor.job.bean;

public class CaptchaBean {
    private String captcha;

    public String getCaptcha() { return captcha; }
}
