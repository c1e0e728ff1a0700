/*
 * An immutable LiveEventBus event carrying the popup's choices. Each choice travels as both its
 * code and its shown label, and the receiver reads them through getters only.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Head count, education and experience chosen in the publish-job bottom popup. */
public class BottomChooseReleaseEvent implements LiveEvent {
    private final boolean dismiss;
    private final int peopleNum;
    private final String eduCode;
    private final String eduValue;
    private final String workExpCode;
    private final String workExpValue;

    /**
     * Code and label are passed side by side, so the receiver can send the code and show the label
     * without looking either up again.
     */
    public BottomChooseReleaseEvent(boolean dismiss, int peopleNum, String eduCode, String eduValue, String workExpCode, String workExpValue) {
        this.dismiss = dismiss;
        this.peopleNum = peopleNum;
        this.eduCode = eduCode;
        this.eduValue = eduValue;
        this.workExpCode = workExpCode;
        this.workExpValue = workExpValue;
    }

    public boolean isDismiss() { return dismiss; }
    public int getPeopleNum() { return peopleNum; }
    public String getEduCode() { return eduCode; }
    public String getEduValue() { return eduValue; }
    public String getWorkExpCode() { return workExpCode; }
    public String getWorkExpValue() { return workExpValue; }
}
