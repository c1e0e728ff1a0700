package com.zendetor.job.bean;

/** One of the company's job posts, as a résumé filter. */
public class ResumePositionBean {
    private int id;
    private String title;

    /**
     * Both values are fixed at construction, and there are no setters.
     */
    public ResumePositionBean(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
}
