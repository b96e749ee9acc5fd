/*
 * Serializable bag of settings for one xitie page: ten strings, an Integer page number and four
 * boolean flags, each with a setter. getX and isX read the same field for three of the flags,
 * while is_finish has only its get form.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceXitieParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String xitieType;
    private String templateId;
    private String templateName;
    private String templateType;
    private String xitieId;
    /**
     * An Integer rather than an int, so it stays null until set; unboxing it to int while it is
     * null throws NullPointerException.
     */
    private Integer pageNum;
    private String pageName;
    private String musicUrl;
    private String xitieStatus;
    private String receiveMobile;
    /**
     * All four flags default to false until a setter runs.
     */
    private boolean is_finish;
    private boolean giftOpen;
    private boolean blessingOpen;
    private boolean dammuOpen;

    /**
     * Leaves every string and pageNum null and every flag false.
     */
    public ShenceXitieParam() {
    }

    /**
     * Sets only pageName; every other field keeps its default.
     */
    public ShenceXitieParam(String pageName) {
        this.pageName = pageName;
    }

    public String getXitieType() {
        return xitieType;
    }

    public void setXitieType(String xitieType) {
        this.xitieType = xitieType;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getXitieId() {
        return xitieId;
    }

    public void setXitieId(String xitieId) {
        this.xitieId = xitieId;
    }

    public Integer getPageNum() {
        return pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getXitieStatus() {
        return xitieStatus;
    }

    public void setXitieStatus(String xitieStatus) {
        this.xitieStatus = xitieStatus;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    /**
     * This flag has only this get-style reader; there is no is-form as there is for the three
     * flags below.
     */
    public boolean getIs_finish() {
        return is_finish;
    }

    public void setIs_finish(boolean is_finish) {
        this.is_finish = is_finish;
    }

    /**
     * getGiftOpen and isGiftOpen both return the same field. Any change to one must be mirrored in
     * the other so callers using either name agree; the same holds for blessingOpen and dammuOpen.
     */
    public boolean getGiftOpen() {
        return giftOpen;
    }

    public boolean isGiftOpen() {
        return giftOpen;
    }

    public void setGiftOpen(boolean giftOpen) {
        this.giftOpen = giftOpen;
    }

    public boolean getBlessingOpen() {
        return blessingOpen;
    }

    public boolean isBlessingOpen() {
        return blessingOpen;
    }

    public void setBlessingOpen(boolean blessingOpen) {
        this.blessingOpen = blessingOpen;
    }

    public boolean getDammuOpen() {
        return dammuOpen;
    }

    public boolean isDammuOpen() {
        return dammuOpen;
    }

    public void setDammuOpen(boolean dammuOpen) {
        this.dammuOpen = dammuOpen;
    }
}
