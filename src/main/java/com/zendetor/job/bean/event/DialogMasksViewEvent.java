package com.zendetor.job.bean.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** Show or hide the mask over the complete-your-résumé dialog. */
public class DialogMasksViewEvent implements LiveEvent {
    /**
     * The flag is final, so post a new event to change the mask.
     */
    private final boolean show;

    public DialogMasksViewEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() { return show; }
}
