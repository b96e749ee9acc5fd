package com.velvaria.entity.invitation;

import java.util.List;

public class XitieWedingInfoBean {
    private XitieWedingInfoBean.UserGuideBean userGuide;
    private XitieWedingInfoBean.IsVipBean isVip;
    private String userInfo;
    private XitieBaseInfoBean invitationInfo;
    private List<XitieWedingInfoBean.TemplateTagsBean> templateTags;
    private List<XitieWedingInfoBean.TemplateTagsBean> musicTags;

    public XitieWedingInfoBean.UserGuideBean getUserGuide() {
        return userGuide;
    }

    public XitieWedingInfoBean.IsVipBean getIsVip() {
        return isVip;
    }

    public String getUserInfo() {
        return userInfo;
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

    public static class TemplateTagsBean {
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

    public static class UserGuideBean {
    }

    public static class IsVipBean {
    }
}
