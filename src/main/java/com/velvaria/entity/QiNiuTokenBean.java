/*
 * Holds one token string, read through getToken and never assigned here.
 */
package com.velvaria.entity;

public class QiNiuTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
