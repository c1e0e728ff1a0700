package com.zendetor.job.bean;

/** One filled custom field shown on a résumé detail. */
public class CustomerFieldBean {
    /**
     * Unlike most beans here it has setters, so it can be filled on the client.
     */
    private String label;
    private String value;

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
