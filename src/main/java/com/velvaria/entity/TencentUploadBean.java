package com.velvaria.entity;

public class TencentUploadBean {
    private TencentUploadBean.CredentialsBean credentials;
    private long expiredTime;
    private long startTime;

    public TencentUploadBean.CredentialsBean getCredentials() {
        return credentials;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getStartTime() {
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
