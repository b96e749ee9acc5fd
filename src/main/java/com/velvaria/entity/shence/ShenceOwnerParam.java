package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceOwnerParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String owner_type;
    private String owner_style;
    private String owner_id;
    private String owner_name;
    private String c_owner_id;
    private String c_owner_name;

    public void setOwner_type(String owner_type) {
        this.owner_type = owner_type;
    }

    public void setOwner_style(String owner_style) {
        this.owner_style = owner_style;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public void setC_owner_id(String c_owner_id) {
        this.c_owner_id = c_owner_id;
    }

    public void setC_owner_name(String c_owner_name) {
        this.c_owner_name = c_owner_name;
    }
}
