package com.zendetor.job.bean;

import java.util.List;

/** A guide card on the mine tab. */
public class GuideBean {
    /**
     * All colours are plain strings; nothing here checks their format or that the gradient list
     * has two entries.
     */
    private String iconUrl;
    private String message;
    private String fontColor;
    private String backgroundColor;
    private String operateName;
    /** Start and end colour of the button gradient. */
    private List<String> operateBackgroundColor;

    public String getIconUrl() { return iconUrl; }
    public String getMessage() { return message; }
    public String getFontColor() { return fontColor; }
    public String getBackgroundColor() { return backgroundColor; }
    public String getOperateName() { return operateName; }
    public List<String> getOperateBackgroundColor() { return operateBackgroundColor; }
}
