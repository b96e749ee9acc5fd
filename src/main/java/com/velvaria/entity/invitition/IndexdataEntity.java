package com.velvaria.entity.invitition;

import java.io.Serializable;
import java.util.List;

public class IndexdataEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<TagsBean> tags;
    private String invitationInfo;
    private List<Object> insts;

    public List<TagsBean> getTags() {
        return tags;
    }

    public String getInvitationInfo() {
        return invitationInfo;
    }

    public List<Object> getInsts() {
        return insts;
    }

    public static class TagsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
