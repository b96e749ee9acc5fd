package com.velvaria.entity.invitition;

/**
 * One music file on the device: its name, duration in ms, path, size as shown ("3.20M") and
 * whether it is the chosen one (isChoose 1) or not (0).
 */
public class LocalMusicBean {
    private String fileName;
    private int duration;
    private String fileUrl;
    private String size;
    private int isChoose;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }
}
