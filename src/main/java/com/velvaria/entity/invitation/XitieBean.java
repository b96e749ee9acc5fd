/*
 * The root of a nested tree: pages of XitiePageBean, each holding XitieShapeBean shapes that carry
 * location, photo, text or video parts, plus base info, music and a video template. All fields are
 * read-only through getters, so its values cannot be changed through its own methods.
 * XitieListBean, SingleXitieBean and MyGiftBean all hold it. Being Serializable, it relies on
 * every nested type reachable from it also being Serializable, which each of those shown here is.
 */
package com.velvaria.entity.invitation;

import java.io.Serializable;
import java.util.List;

public class XitieBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sampleId;
    private String xitieName;
    private String tagId;
    private int xitieType;
    private String xitieId;
    /**
     * pages stays null until assigned, so iterate over it only after a null check.
     */
    private List<XitiePageBean> pages;
    private int sceneType;
    /**
     * giftFlag, showWishWall, rollingBarrage, enableAmount and the other int fields default to 0
     * when absent, which reads the same as an explicit 0.
     */
    private int giftFlag;
    private int showWishWall;
    private int rollingBarrage;
    private String redPacket;
    private String banquetReply;
    private int enableAmount;
    private XitieBaseInfoBean baseInfo;
    private XitieMusicBean music;
    /**
     * The counts and amounts are int, so each is capped at Integer.MAX_VALUE, 2147483647, and
     * summing several of them can overflow silently.
     */
    private int giftTotalNum;
    private int totalAmount;
    private int redPacketNum;
    private int redPacketTotalAmount;
    private String cover;
    private String viewUrl;
    private String share;
    private String vip;
    private XitieBean.VideoTplBean videoTpl;
    private int mp4WithMusic;
    private String editUrl;
    private int firstAllReplace;
    /**
     * width and height are int here but strings in XitieLocationBean and XitieShapeBeanH5Respons,
     * so moving sizes between these types needs a conversion.
     */
    private int width;
    private int height;
    private int xitieStatus;

    public String getSampleId() {
        return sampleId;
    }

    public String getXitieName() {
        return xitieName;
    }

    public String getTagId() {
        return tagId;
    }

    public int getXitieType() {
        return xitieType;
    }

    public String getXitieId() {
        return xitieId;
    }

    public List<XitiePageBean> getPages() {
        return pages;
    }

    public int getSceneType() {
        return sceneType;
    }

    public int getGiftFlag() {
        return giftFlag;
    }

    public int getShowWishWall() {
        return showWishWall;
    }

    public int getRollingBarrage() {
        return rollingBarrage;
    }

    public String getRedPacket() {
        return redPacket;
    }

    public String getBanquetReply() {
        return banquetReply;
    }

    public int getEnableAmount() {
        return enableAmount;
    }

    public XitieBaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public XitieMusicBean getMusic() {
        return music;
    }

    public int getGiftTotalNum() {
        return giftTotalNum;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public int getRedPacketNum() {
        return redPacketNum;
    }

    public int getRedPacketTotalAmount() {
        return redPacketTotalAmount;
    }

    public String getCover() {
        return cover;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public String getShare() {
        return share;
    }

    public String getVip() {
        return vip;
    }

    public XitieBean.VideoTplBean getVideoTpl() {
        return videoTpl;
    }

    public int getMp4WithMusic() {
        return mp4WithMusic;
    }

    public String getEditUrl() {
        return editUrl;
    }

    public int getFirstAllReplace() {
        return firstAllReplace;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getXitieStatus() {
        return xitieStatus;
    }

    /**
     * Nested holder of one templateLink string; it is Serializable so it travels inside a
     * serialized XitieBean.
     */
    public static class VideoTplBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String templateLink;

        public String getTemplateLink() {
            return templateLink;
        }
    }
}
