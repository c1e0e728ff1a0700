package com.zendetor.job.bean;

/** A picked résumé property: title, code (property), hint and shown value. */
public class ResumeExpBean {
    private String title;
    private String property;
    private String hint;
    private String value;

    /**
     * title and hint never change after construction. Only property and value have setters.
     */
    public ResumeExpBean(String title, String property, String hint, String value) {
        this.title = title;
        this.property = property;
        this.hint = hint;
        this.value = value;
    }

    public void setProperty(String property) { this.property = property; }
    public void setValue(String value) { this.value = value; }
}
