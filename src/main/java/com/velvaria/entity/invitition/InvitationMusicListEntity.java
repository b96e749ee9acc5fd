package com.velvaria.entity.invitition;

import java.io.Serializable;

public class InvitationMusicListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String total_count;
    private String myself;
    private String system;

    public String getTotal_count() {
        return total_count;
    }

    public String getMyself() {
        return myself;
    }

    public String getSystem() {
        return system;
    }
}
