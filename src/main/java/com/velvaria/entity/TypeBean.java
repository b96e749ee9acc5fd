/*
 * Holds a type_id and type_name pair as read-only strings, serializable with a fixed
 * serialVersionUID.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class TypeBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String type_id;
    private String type_name;

    public String getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }
}
