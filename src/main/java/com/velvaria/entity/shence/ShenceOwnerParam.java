/*
 * Serializable set of owner strings: a type, a style, an id and a name, a parallel c_ id and name
 * pair, and a custom name. The accessors pass each value through unchanged, so missing values stay
 * null.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceOwnerParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String owner_type;
    private String owner_style;
    private String owner_id;
    private String owner_name;
    /**
     * A separate id and name pair, independent of owner_id and owner_name; setting one pair does
     * not change the other.
     */
    private String c_owner_id;
    private String c_owner_name;
    private String custom_name;

    public String getOwner_type() {
        return owner_type;
    }

    public void setOwner_type(String owner_type) {
        this.owner_type = owner_type;
    }

    public String getOwner_style() {
        return owner_style;
    }

    public void setOwner_style(String owner_style) {
        this.owner_style = owner_style;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public String getC_owner_id() {
        return c_owner_id;
    }

    public void setC_owner_id(String c_owner_id) {
        this.c_owner_id = c_owner_id;
    }

    public String getC_owner_name() {
        return c_owner_name;
    }

    public void setC_owner_name(String c_owner_name) {
        this.c_owner_name = c_owner_name;
    }

    public String getCustom_name() {
        return custom_name;
    }

    public void setCustom_name(String custom_name) {
        this.custom_name = custom_name;
    }
}
