package com.zendetor.job.bean;

/** An uploaded image (also used for logos and photos). */
public class UploadImageBean {
    /**
     * Shared by photos and logos. It has no setters, so it is only read.
     */
    private int id;
    private String url;

    public int getId() { return id; }
    public String getUrl() { return url; }
}
