/*
 * Holds the usable path of a picked picture or video, fixed at construction.
 */
package com.zendetor.job.bean;

/** A picked picture or video. */
public class MediaBean {
    private final String availablePath;

    public MediaBean(String availablePath) {
        this.availablePath = availablePath;
    }

    public String getAvailablePath() { return availablePath; }
}
