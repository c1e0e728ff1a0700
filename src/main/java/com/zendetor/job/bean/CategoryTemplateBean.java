package com.zendetor.job.bean;

/** A ready-made job description text for a category. */
public class CategoryTemplateBean {
    private String name;
    private String content;

    public String getName() { return name; }
    public String getContent() { return content; }
}
