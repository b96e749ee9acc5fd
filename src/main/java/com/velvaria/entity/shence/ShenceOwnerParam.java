package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceOwnerParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String owner_type;
    private String owner_style;
    private String owner_id;
    private String owner_name;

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
}
