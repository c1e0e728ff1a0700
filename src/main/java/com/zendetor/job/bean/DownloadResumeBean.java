/*
 * Holds a downloaded résumé's name and the URL it is fetched from.
 */
package com.zendetor.job.bean;

public class DownloadResumeBean {
    private String name;
    private String url;

    public String getName() { return name; }
    public String getUrl() { return url; }
}
