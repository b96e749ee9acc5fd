package com.velvaria.entity;

import java.io.Serializable;

public class WeddingToolMusic implements Serializable {
    private static final long serialVersionUID = 1L;
    private String state;
    private String music_name;
    private String music_url;
    private String singer;
    private String length;
    private String tag_type;
    private PhotosBean photo;
    private boolean play;

    public void setState(String state) {
        this.state = state;
    }

    public String getMusic_name() {
        return music_name;
    }

    public String getMusic_url() {
        return music_url;
    }

    public String getSinger() {
        return singer;
    }

    public String getLength() {
        return length;
    }

    public String getTag_type() {
        return tag_type;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public static class PhotoBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
