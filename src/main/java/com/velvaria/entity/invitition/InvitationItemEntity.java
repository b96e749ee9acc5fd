/*
 * Serializable container for one invitation: its info bean, its item list and its InstBean. Only
 * the info bean can be replaced after creation.
 */
package com.velvaria.entity.invitition;

import java.io.Serializable;
import java.util.List;

public class InvitationItemEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private InvitationInfoBean invitationInfo;
    private List<InstItemsBean> inst_items;
    private InstBean inst;

    public InvitationInfoBean getInvitationInfo() {
        return invitationInfo;
    }

    /**
     * The only setter here, so a caller can swap in edited invitation details while the items and
     * inst stay as they were loaded.
     */
    public void setInvitationInfo(InvitationInfoBean invitationInfo) {
        this.invitationInfo = invitationInfo;
    }

    public List<InstItemsBean> getInst_items() {
        return inst_items;
    }

    public InstBean getInst() {
        return inst;
    }
}
