/*
 * Wraps a single ChatRegisterEntity under the field yunXinKeFuInfo, read back through one getter.
 */
package com.velvaria.entity;

import java.io.Serializable;

public class ChatRegisterBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private ChatRegisterEntity yunXinKeFuInfo;

    public ChatRegisterEntity getYunXinKeFuInfo() {
        return yunXinKeFuInfo;
    }
}
