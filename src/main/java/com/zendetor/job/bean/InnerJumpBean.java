package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Event asking the main screen to open an in-app route such as "/job" or "/companyMine". */
public class InnerJumpBean implements LiveEvent {
    private final String url;
    /**
     * Only url is final; title is set only by the constructors.
     */
    private String title;

    /**
     * Title stays null with this constructor.
     */
    public InnerJumpBean(String url) {
        this.url = url;
    }

    public InnerJumpBean(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() { return url; }
    public String getTitle() { return title; }
}
