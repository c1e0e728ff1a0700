package com.zendetor.job.bean;

/** Footer row under a home job tab; tab 1 urgent, 2 latest, 3 nearby, 4 interested; state 1 = has jobs, 2 = empty. */
public class JobBottomBean {
    public int tab;
    public int state;

    /**
     * Neither argument is checked against the listed tab or state values.
     */
    public JobBottomBean(int tab, int state) {
        this.tab = tab;
        this.state = state;
    }
}
