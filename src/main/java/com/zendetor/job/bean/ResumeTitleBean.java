package com.zendetor.job.bean;

/** Section header on a résumé detail: type 1 work, 2 education, 3 projects, 4 training. */
public class ResumeTitleBean {
    /**
     * Fields are public and can change after construction. Types outside 1 to 4 have no stated
     * meaning.
     */
    public int type;
    /** The section has no entries. */
    public boolean empty;

    public ResumeTitleBean(int type, boolean empty) {
        this.type = type;
        this.empty = empty;
    }
}
