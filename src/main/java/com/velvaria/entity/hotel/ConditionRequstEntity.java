/*
 * Serializable request condition: a type fixed at construction and a value that setValue can
 * replace later.
 */
package com.velvaria.entity.hotel;

import java.io.Serializable;

public class ConditionRequstEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    private String value;

    /**
     * Leaves type and value null.
     */
    public ConditionRequstEntity() {
    }

    public ConditionRequstEntity(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
