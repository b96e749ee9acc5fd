/*
 * Topic entry that holds a list of user beans together with title, subtitle, icon, dateline and
 * awards strings. The view and detail counts are kept as strings, so callers must convert them
 * before doing arithmetic.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.UserBaseBean;

import java.util.List;

public class HomeTopicEntity {
    /**
     * Returned as the stored reference, and null when the list was never set.
     */
    private List<UserBaseBean> users;
    private String title;
    private String view_num;
    private String detail_num;
    private String dateline;
    private String awards;
    private String sub_title;
    private String icon;

    public List<UserBaseBean> getUsers() {
        return users;
    }

    public String getTitle() {
        return title;
    }

    public String getView_num() {
        return view_num;
    }

    public String getDetail_num() {
        return detail_num;
    }

    public String getDateline() {
        return dateline;
    }

    public String getAwards() {
        return awards;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getIcon() {
        return icon;
    }
}
