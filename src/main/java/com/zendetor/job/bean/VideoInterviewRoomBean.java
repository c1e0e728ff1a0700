package com.zendetor.job.bean;

/** State of a video interview room. */
public class VideoInterviewRoomBean {
    /**
     * No status codes are given here, and 0 is also what a missing key leaves.
     */
    public int status;
}
