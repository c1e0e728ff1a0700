/*
 * Holds a chosen second-level item with its first-level parent as four final fields set once by
 * the constructor. It implements Serializable, so instances can go through Java serialization.
 */
package com.zendetor.job.bean;

import java.io.Serializable;

/** A chosen second-level item and its first-level parent. */
public class MultiChooseRightBean implements Serializable {
    private final int leftId;
    private final String leftName;
    private final int id;
    private final String name;

    /**
     * The parent comes first, as leftId and leftName, then the item's own id and name.
     */
    public MultiChooseRightBean(int leftId, String leftName, int id, String name) {
        this.leftId = leftId;
        this.leftName = leftName;
        this.id = id;
        this.name = name;
    }

    public int getLeftId() { return leftId; }
    public String getLeftName() { return leftName; }
    public int getId() { return id; }
    public String getName() { return name; }
}
