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

    public ShenceLoginParam(String eventName) {
        this.eventName = eventName;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setHasRegisted(boolean hasRegisted) {
        this.hasRegisted = hasRegisted;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
