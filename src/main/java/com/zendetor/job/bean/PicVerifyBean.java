package com.zendetor.job.bean;

/** Picture captcha: code id and a data-URL image. */
public class PicVerifyBean {
    /**
     * There are no setters, so code and image stay null unless the answer is parsed into them.
     */
    private String code;
    private String image;

    public String getCode() { return code; }
    public String getImage() { return image; }
}
