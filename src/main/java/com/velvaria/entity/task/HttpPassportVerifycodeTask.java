package com.velvaria.entity.task;

import com.velvaria.ui.personalcenter.RetrievePassword;

public class HttpPassportVerifycodeTask {
    private boolean dataExist;
    private String error;
    private String message;
    private String resetToken;
    private RetrievePassword context;

    public boolean isDataExist() {
        return dataExist;
    }

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    public String getResetToken() {
        return resetToken;
    }

    public void setContext(RetrievePassword context) {
        this.context = context;
    }
}
