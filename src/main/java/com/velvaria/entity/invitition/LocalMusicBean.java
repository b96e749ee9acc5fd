package com.velvaria.entity.invitition;

import java.util.List;

public class LocalMusicBean {
    private String fileName;
    private int duration;
    private String fileUrl;
    private List<String> size;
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

    public List<String> getSize() {
        return size;
    }

    public int getIsChoose() {
        return isChoose;
    }
}
