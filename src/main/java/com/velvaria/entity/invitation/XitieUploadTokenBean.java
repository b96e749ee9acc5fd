/*
 * Carries a single token string, null when unset, with no setter.
 */
package com.velvaria.entity.invitation;

public class XitieUploadTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
