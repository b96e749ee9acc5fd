/*
 * A team player's profile: a UserBaseBean, then zhibo_num, gz_num, cases_num and is_gz as strings,
 * and ShareBean share data. The class is not Serializable and has only getters.
 */
package com.velvaria.entity;

public class LiveShowWedTeamPlayerNewEntity {
    private UserBaseBean user;
    private String zhibo_num;
    private String gz_num;
    private String is_gz;
    private String cases_num;
    private ShareBean share;

    public UserBaseBean getUser() {
        return user;
    }

    public String getZhibo_num() {
        return zhibo_num;
    }

    public String getGz_num() {
        return gz_num;
    }

    public String getIs_gz() {
        return is_gz;
    }

    public String getCases_num() {
        return cases_num;
    }

    public ShareBean getShare() {
        return share;
    }
}
