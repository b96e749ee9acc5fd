/*
 * Groups an InstBean, an InvitationInfoBean and a list of InstItemsBean into one serializable
 * object. There are no setters, so each field stays null unless code outside these getters fills
 * it.
 */
package com.velvaria.entity.invitition;

import java.io.Serializable;
import java.util.List;

public class InvitationCreateEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private InstBean inst;
    private InvitationInfoBean invitationInfo;
    private List<InstItemsBean> inst_items;

    public InstBean getInst() {
        return inst;
    }

    public InvitationInfoBean getInvitationInfo() {
        return invitationInfo;
    }

    public List<InstItemsBean> getInst_items() {
        return inst_items;
    }
}
