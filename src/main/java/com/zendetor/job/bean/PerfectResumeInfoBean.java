/*
 * Mutable row model with a plain getter and setter for each field and no logic; every value is set
 * and read through these accessors, with no checks or defaults beyond Java's own.
 */
package com.zendetor.job.bean;

import java.util.List;

/** A row of the complete-your-résumé dialog. */
public class PerfectResumeInfoBean {
    /** Server key of a custom field; empty for built-in rows. */
    private String key;
    private String tipsKey;
    private String tipsValue;
    private String tipsValueCode;
    private String tipsValueHint;
    private String tipsValueRealData;
    private List<String> options;
    /**
     * The three flags start false, so a new row shows neither start sign nor right arrow and
     * allows no typing until a setter turns them on.
     */
    private boolean startSignVisible;
    private boolean rightArrowVisible;
    private boolean editTextEnable;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getTipsKey() { return tipsKey; }
    public void setTipsKey(String tipsKey) { this.tipsKey = tipsKey; }
    public String getTipsValue() { return tipsValue; }
    public void setTipsValue(String tipsValue) { this.tipsValue = tipsValue; }
    public String getTipsValueCode() { return tipsValueCode; }
    public void setTipsValueCode(String tipsValueCode) { this.tipsValueCode = tipsValueCode; }
    public String getTipsValueHint() { return tipsValueHint; }
    public void setTipsValueHint(String tipsValueHint) { this.tipsValueHint = tipsValueHint; }
    public String getTipsValueRealData() { return tipsValueRealData; }
    public void setTipsValueRealData(String tipsValueRealData) { this.tipsValueRealData = tipsValueRealData; }
    public List<String> getOptions() { return options; }
    /**
     * Keeps the given list itself, not a copy, so later changes to that list show in the row;
     * options stays null until set.
     */
    public void setOptions(List<String> options) { this.options = options; }
    public boolean isStartSignVisible() { return startSignVisible; }
    public void setStartSignVisible(boolean startSignVisible) { this.startSignVisible = startSignVisible; }
    public boolean isRightArrowVisible() { return rightArrowVisible; }
    public void setRightArrowVisible(boolean rightArrowVisible) { this.rightArrowVisible = rightArrowVisible; }
    public boolean isEditTextEnable() { return editTextEnable; }
    public void setEditTextEnable(boolean editTextEnable) { this.editTextEnable = editTextEnable; }
}
