/*
 * LiveEventBus event holding the edited text, fixed at construction and read through
 * getWorkContent.
 */
package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** The work content text edited in EditContentActivity. */
public class EditWorkContentEvent implements LiveEvent {
    private final String workContent;

    public EditWorkContentEvent(String workContent) {
        this.workContent = workContent;
    }

    public String getWorkContent() { return workContent; }
}
