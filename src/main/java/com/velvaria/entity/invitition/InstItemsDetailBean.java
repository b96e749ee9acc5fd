/*
 * One detail entry with ids, a type, content and video fields. content and video have setters
 * while the other five fields are read-only, so edits go through those two alone.
 */
package com.velvaria.entity.invitition;

import java.io.Serializable;

public class InstItemsDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String template_item_detail_id;
    private String type;
    private String content;
    private String inst_item_id;
    private String inst_detail_id;
    private String video;
    private String video_key;

    public String getTemplate_item_detail_id() {
        return template_item_detail_id;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getInst_item_id() {
        return inst_item_id;
    }

    public String getInst_detail_id() {
        return inst_detail_id;
    }

    public String getVideo() {
        return video;
    }

    /**
     * setVideo changes only video; video_key has no setter and keeps its value.
     */
    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideo_key() {
        return video_key;
    }
}
