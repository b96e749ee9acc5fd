/*
 * Bundles guide and vip strings, a UserBaseBean, an old count, base details in XitieBaseInfoBean
 * and two tag lists. templateTags and musicTags share the TemplateTagsBean element type, so a
 * change to that nested class affects both lists.
 */
package com.velvaria.entity.invitation;

import com.velvaria.entity.UserBaseBean;

import java.util.List;

public class XitieWedingInfoBean {
    private String userGuide;
    private String isVip;
    private UserBaseBean userInfo;
    private String oldInvatationNum;
    private XitieBaseInfoBean invitationInfo;
    private List<XitieWedingInfoBean.TemplateTagsBean> templateTags;
    private List<XitieWedingInfoBean.TemplateTagsBean> musicTags;

    public String getUserGuide() {
        return userGuide;
    }

    public String getIsVip() {
        return isVip;
    }

    public UserBaseBean getUserInfo() {
        return userInfo;
    }

    public String getOldInvatationNum() {
        return oldInvatationNum;
    }

    public XitieBaseInfoBean getInvitationInfo() {
        return invitationInfo;
    }

    public List<XitieWedingInfoBean.TemplateTagsBean> getTemplateTags() {
        return templateTags;
    }

    public List<XitieWedingInfoBean.TemplateTagsBean> getMusicTags() {
        return musicTags;
    }

    /**
     * Tag with an int id and a name, both settable. Since it declares no serialVersionUID, Java
     * computes one from the class structure, so adding or removing fields changes that id for
     * serialization.
     */
    public static class TemplateTagsBean implements java.io.Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
