/*
 * Holds a credentials record of tmpSecretId, tmpSecretKey and sessionToken strings, plus startTime
 * and expiredTime, all read-only through getters. The times are strings, so any comparison needs
 * parsing by the caller. getCredentials returns null when no credentials object was set.
 */
package com.velvaria.entity;

public class TencentUploadBean {
    private TencentUploadBean.CredentialsBean credentials;
    private String expiredTime;
    private String startTime;

    public TencentUploadBean.CredentialsBean getCredentials() {
        return credentials;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public static class CredentialsBean {
        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;

        public String getTmpSecretId() {
            return tmpSecretId;
        }

        public String getTmpSecretKey() {
            return tmpSecretKey;
        }

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
