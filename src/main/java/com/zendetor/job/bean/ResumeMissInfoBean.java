package com.zendetor.job.bean;

import java.util.List;

/** What a résumé lacks before applying: names of missing built-in fields, and custom fields. */
public class ResumeMissInfoBean {
    /**
     * Elements are untyped, so check each one's type before casting it.
     */
    private List<Object> errorFields;
    private List<CustomResumeInfo> customs;

    public List<Object> getErrorFields() { return errorFields; }
    public List<CustomResumeInfo> getCustoms() { return customs; }
}
