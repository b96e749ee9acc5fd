package com.velvaria.entity.invitition;

public class LocalMusicBean {
    private String fileName;
    private int duration;
    private String fileUrl;
    private String size;
    private int isChoose;

    public String getFileName() {
        return fileName;
    }

    public int getDuration() {
        return duration;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getSize() {
        return size;
    }

    public int getIsChoose() {
        return isChoose;
    }
}
