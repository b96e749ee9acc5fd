/*
 * Holds a UserBaseBean plus four string fields. is_gz is the only one with a setter, so it is the
 * value callers can update once the bean is filled.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class RecomUsersBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private UserBaseBean user;
    /**
     * Stored as a string, so any test on it must compare text.
     */
    private String is_gz;
    private String detail_num;
    private String gz_num;
    private String answer_num;

    public UserBaseBean getUser() {
        return user;
    }

    public String getIs_gz() {
        return is_gz;
    }

    public void setIs_gz(String is_gz) {
        this.is_gz = is_gz;
    }

    public String getDetail_num() {
        return detail_num;
    }

    public String getGz_num() {
        return gz_num;
    }

    public String getAnswer_num() {
        return answer_num;
    }
}
