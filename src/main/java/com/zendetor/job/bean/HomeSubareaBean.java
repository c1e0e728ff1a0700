package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** A job category tile on the home page; posted as an event when tapped. */
public class HomeSubareaBean implements LiveEvent {
    /**
     * No setters: id and name are only filled from data, never changed here.
     */
    private int id;
    private String name;

    public int getId() { return id; }
    public String getName() { return name; }
}
