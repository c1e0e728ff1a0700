package com.zendetor.job.bean;

/** Answer to saving an edited job post. */
public class ReleasePositionEditBean {
}
