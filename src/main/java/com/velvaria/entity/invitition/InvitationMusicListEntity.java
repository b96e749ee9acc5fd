/*
 * Read-only, serializable music listing. It has a total count kept as a string and two MusicsBean
 * lists, myself and system, each null unless filled from outside.
 */
package com.velvaria.entity.invitition;

import java.io.Serializable;
import java.util.List;

public class InvitationMusicListEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String total_count;
    private List<MusicsBean> myself;
    private List<MusicsBean> system;

    public String getTotal_count() {
        return total_count;
    }

    public List<MusicsBean> getMyself() {
        return myself;
    }

    public List<MusicsBean> getSystem() {
        return system;
    }
}
