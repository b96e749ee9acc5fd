/*
 * Carries one case record: a photo, name, time, addr, desc, an id and a list of TeamsBean role and
 * name pairs. The class has no setters or parsing code, so values reach it only from outside and
 * are read through getters.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class CaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private PhotosBean photo;
    private String name;
    private String time;
    private String addr;
    private String desc;
    private List<CaseInfo.TeamsBean> teams;
    private String id;

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public String getAddr() {
        return addr;
    }

    public String getDesc() {
        return desc;
    }

    public List<CaseInfo.TeamsBean> getTeams() {
        return teams;
    }

    public String getId() {
        return id;
    }

    /**
     * Serializable on its own, which Java serialization needs for the members held in the teams
     * list.
     */
    public static class TeamsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String role;
        private String name;

        public String getRole() {
            return role;
        }

        public String getName() {
            return name;
        }
    }
}
