/*
 * Carries four strings in a LiveEvent so a position selection can be posted to receivers: left
 * ids, left names, right ids and names. Each can be replaced after construction through its
 * setter.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class SelectExpectationPositionEvent implements LiveEvent {

    /**
     * The empty-string initializers are always overwritten by the only constructor, so passing
     * null leaves a field null rather than empty.
     */
    private String leftIds = "";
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

    /**
     * Assigns all four fields in one step, so a receiver sees exactly the values the poster
     * passed.
     */
    public SelectExpectationPositionEvent(String leftIds, String leftNames, String rightIds, String names) {
        this.leftIds = leftIds;
        this.leftNames = leftNames;
        this.rightIds = rightIds;
        this.names = names;
    }
}
