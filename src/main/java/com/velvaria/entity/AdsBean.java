/*
 * Serializable data for one advertisement: ids, title, type, description, link, a photo, a jump
 * target, a jump time and two long values.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class AdsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Only jump, adv_id, title and type have setters; every other field has just a getter here.
     */
    private JumpBean jump;
    private String adv_id;
    private String id;
    private PhotosBean photo;
    private String link;
    private String title;
    private String type;
    private String desc;
    /**
     * jump_time is kept as text, unlike stime and ltime, which are numeric.
     */
    private String jump_time;
    /**
     * stime and ltime are primitive longs, so an unset value reads 0, never null.
     */
    private long stime;
    private long ltime;

    public JumpBean getJump() {
        return jump;
    }

    public void setJump(JumpBean jump) {
        this.jump = jump;
    }

    public String getAdv_id() {
        return adv_id;
    }

    public void setAdv_id(String adv_id) {
        this.adv_id = adv_id;
    }

    public String getId() {
        return id;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public String getJump_time() {
        return jump_time;
    }

    public long getStime() {
        return stime;
    }

    public long getLtime() {
        return ltime;
    }
}
