/*
 * Carries the same four-string LiveEvent shape as the position event, here for a work-address
 * selection. The constructor sets all four fields, and the setters can replace any of them later.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class SelectExpectationWorkAddressEvent implements LiveEvent {

    private String leftIds = "";

    /**
     * These assignments run after every field initializer, including those declared below this
     * constructor, so the constructor arguments always win, null included.
     */
    public SelectExpectationWorkAddressEvent(String leftIds, String leftNames, String rightIds, String names) {
        this.leftIds = leftIds;
        this.leftNames = leftNames;
        this.rightIds = rightIds;
        this.names = names;
    }

    private String leftNames = "";

    public String getLeftIds() {
        return leftIds;
    }

    public void setLeftIds(String leftIds) {
        this.leftIds = leftIds;
    }

    public String getLeftNames() {
        return leftNames;
    }

    public void setLeftNames(String leftNames) {
        this.leftNames = leftNames;
    }

    public String getRightIds() {
        return rightIds;
    }

    public void setRightIds(String rightIds) {
        this.rightIds = rightIds;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    private String rightIds = "";
    private String names = "";

}
