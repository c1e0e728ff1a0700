package com.zendetor.job.bean;

import java.util.List;

/** A custom résumé field the site requires; type "1" = text input, "2" = choice from options. */
public class CustomResumeInfo {
    private String key;
    private String label;
    /**
     * type is a string, so check "1" or "2" as text; options matters only for type "2".
     */
    private String type;
    private List<String> options;
    private boolean required;
    private boolean switchX;

    public String getKey() { return key; }
    public String getLabel() { return label; }
    public String getType() { return type; }
    public List<String> getOptions() { return options; }
    public boolean isRequired() { return required; }
    public boolean isSwitchX() { return switchX; }
}
