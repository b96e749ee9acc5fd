package com.velvaria.entity.invitition;

import java.io.Serializable;

public class IndexdataEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tags;
    private String invitationInfo;
    private String insts;

    public String getTags() {
        return tags;
    }

    public String getInvitationInfo() {
        return invitationInfo;
    }

    public String getInsts() {
        return insts;
    }
}
