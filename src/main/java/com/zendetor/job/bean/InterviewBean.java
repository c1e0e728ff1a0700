package com.zendetor.job.bean;

/** A created interview invitation. */
public class InterviewBean {
}
