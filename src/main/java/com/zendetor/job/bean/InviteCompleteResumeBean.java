package com.zendetor.job.bean;

import java.io.Serializable;

/** One résumé section the company may ask the seeker to complete. */
public class InviteCompleteResumeBean implements Serializable {
    public String name;
    /** basic, intent, work, edu, project, cert, skill */
    public String key;
    /** Chosen for the invitation (preset when the section is empty). */
    public boolean select;
    /** The section already has content. */
    public boolean complete;

    /**
     * key should be one of the listed section names; the constructor does not check it.
     */
    public InviteCompleteResumeBean(String name, String key, boolean select, boolean complete) {
        this.name = name;
        this.key = key;
        this.select = select;
        this.complete = complete;
    }
}
