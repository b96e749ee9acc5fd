package com.velvaria.entity.invitition;

import java.io.Serializable;

public class InvitationItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private InvitationInfoBean invitationInfo;
    private String inst_items;
    private String inst;

    public InvitationInfoBean getInvitationInfo() {
        return invitationInfo;
    }

    public void setInvitationInfo(InvitationInfoBean invitationInfo) {
        this.invitationInfo = invitationInfo;
    }

    public String getInst_items() {
        return inst_items;
    }

    public String getInst() {
        return inst;
    }
}
