/*
 * Holds a list of TagsEntity.TagsBean, an invitationInfo kept as a single string, and a list of
 * InstsBean; all three are read-only and null until assigned.
 */
package com.velvaria.entity.invitition;

import com.velvaria.entity.TagsEntity;

import java.io.Serializable;
import java.util.List;

public class IndexdataEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<TagsEntity.TagsBean> tags;
    private String invitationInfo;
    private List<InstsBean> insts;

    public List<TagsEntity.TagsBean> getTags() {
        return tags;
    }

    public String getInvitationInfo() {
        return invitationInfo;
    }

    public List<InstsBean> getInsts() {
        return insts;
    }
}
