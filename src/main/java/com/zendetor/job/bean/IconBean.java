/*
 * Holds a home shortcut icon: its title, target url, an innerLink flag and the uploaded icon
 * image.
 */
package com.zendetor.job.bean;

/** A home shortcut menu icon. */
public class IconBean {
    private String title;
    private String url;
    private boolean innerLink;
    private UploadImageBean icon_image;

    public String getTitle() { return title; }
    public String getUrl() { return url; }
    public boolean isInnerLink() { return innerLink; }
    public UploadImageBean getIcon_image() { return icon_image; }
}
