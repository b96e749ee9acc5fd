/*
 * Serializable filter option: an id, a display value and an int selection flag. The flag is the
 * only field that can change after construction.
 */
package com.velvaria.entity.hotel;

import java.io.Serializable;

public class ConditionEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String value;
    private int isSelected;
    private String id;

    /**
     * The no-argument constructor leaves id and value null and isSelected at 0.
     */
    public ConditionEntity() {
    }

    /**
     * Sets all three fields at once, in the order id, value, isSelected, which differs from the
     * field declaration order.
     */
    public ConditionEntity(String id, String value, int isSelected) {
        this.id = id;
        this.value = value;
        this.isSelected = isSelected;
    }

    public String getValue() {
        return value;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }
}
