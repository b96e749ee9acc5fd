/*
 * Three mutable strings with plain getters and setters. Each getter returns whatever the last
 * setter or other assignment stored, or null if nothing did. The setters do no checks, so empty or
 * malformed values pass straight through.
 */
package com.velvaria.entity.invitation;

import java.io.Serializable;

/**
 * 请帖资产：提现页读取的绑定微信、实名和提现规则。
 */
public class MyAssetsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String openid;          // 已绑定的微信 openid，未绑定为空
    private String realname;        // 实名
    private String withdrawRule;    // 提现规则页面地址

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getWithdrawRule() {
        return withdrawRule;
    }

    public void setWithdrawRule(String withdrawRule) {
        this.withdrawRule = withdrawRule;
    }
}
