package com.velvaria.entity.invitition;

import java.io.Serializable;
import java.util.List;

public class InvitationCreateEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private InstBean inst;
    private InvitationInfoBean invitationInfo;
    private List<InvitationCreateEntity.Inst_itemsBean> inst_items;

    public InstBean getInst() {
        return inst;
    }

    public InvitationInfoBean getInvitationInfo() {
        return invitationInfo;
    }

    public List<InvitationCreateEntity.Inst_itemsBean> getInst_items() {
        return inst_items;
    }

    public static class Inst_itemsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private List<InstItemsDetailBean> details;

        public String getId() {
            return id;
        }

        public List<InstItemsDetailBean> getDetails() {
            return details;
        }
    }
}
