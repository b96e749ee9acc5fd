package com.velvaria.entity.invitition;

import java.io.Serializable;

public class InvitationMusic implements Serializable {
    private static final long serialVersionUID = 1L;
    private String musicId;
    private String musicName;
    private boolean canAudition;
    private String musicUrl;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public boolean isCanAudition() {
        return canAudition;
    }

    public void setCanAudition(boolean canAudition) {
        this.canAudition = canAudition;
    }

    public String getMusicUrl() {
        return musicUrl;
    }
}
