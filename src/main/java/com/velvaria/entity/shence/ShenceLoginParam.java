/*
 * Serializable login record: a login type, a has-registered flag, a login flag, a mobile number
 * and an event name. The one-argument constructor fills only the event name; the rest come through
 * setters. Both flags start false, and both use get-prefixed getters.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceLoginParam implements Serializable {
    private static final long serialVersionUID = 1L;
    private String loginType;
    private boolean hasRegisted;
    private boolean login;
    private String mobile;
    private String eventName;

    public ShenceLoginParam() {
    }

    /**
     * Only the event name is set; the two flags remain false and the strings other than eventName
     * remain null.
     */
    public ShenceLoginParam(String eventName) {
        this.eventName = eventName;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public boolean getHasRegisted() {
        return hasRegisted;
    }

    public void setHasRegisted(boolean hasRegisted) {
        this.hasRegisted = hasRegisted;
    }

    public boolean getLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
