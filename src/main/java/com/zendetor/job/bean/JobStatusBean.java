/*
 * Holds the seeker's state for a job as rows of two read-only flags, is_applying and is_staring.
 */
package com.zendetor.job.bean;

import java.util.List;

/** The seeker's state for a job. */
public class JobStatusBean {
    public List<Items> items;

    public static class Items {
        private boolean is_applying;
        private boolean is_staring;

        public boolean isIs_applying() { return is_applying; }
        public boolean isIs_staring() { return is_staring; }
    }
}
