package com.velvaria.entity.invitition;

import java.io.Serializable;
import java.util.List;

public class InvitationCreateEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String inst;
    private String invitationInfo;
    private List<Object> inst_items;

    public String getInst() {
        return inst;
    }

    public String getInvitationInfo() {
        return invitationInfo;
    }

    public List<Object> getInst_items() {
        return inst_items;
    }
}
