/*
 * Serializable result of sending a message: a flag, a ret_message and a detail_id, all strings
 * exposed only through getters.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class LiveShowSendMessage implements Serializable {
    private static final long serialVersionUID = 1L;
    private String flag;
    private String ret_message;
    private String detail_id;

    public String getFlag() {
        return flag;
    }

    public String getRet_message() {
        return ret_message;
    }

    public String getDetail_id() {
        return detail_id;
    }
}
