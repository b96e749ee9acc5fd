/*
 * Holds three strings, accid, token and phone, with getters only, so values cannot be changed
 * through this class.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class ChatRegisterEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String accid;
    private String token;
    private String phone;

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }
}
