/*
 * LiveEventBus event in two shapes. The boolean constructor makes a close signal with id 0 and
 * null name and color. The four-argument one leaves close false. A receiver must therefore read
 * isClose before using the label fields.
 */
package com.zendetor.job.bean;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/** From the label edit popup: close it, or save a label (id 0 = new). */
public class ResumeLabelEditEvent implements LiveEvent {
    private boolean close;
    private int id;
    private String name;
    private String color;
    private int sort;

    public ResumeLabelEditEvent(boolean close) {
        this.close = close;
    }

    public ResumeLabelEditEvent(int id, String name, String color, int sort) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.sort = sort;
    }

    public boolean isClose() { return close; }
    public int getId() { return id; }
    public String getName() { return name; }
    public String getColor() { return color; }
    public int getSort() { return sort; }
}
