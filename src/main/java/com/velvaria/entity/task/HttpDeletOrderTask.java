package com.velvaria.entity.task;

public class HttpDeletOrderTask {
    private boolean dataExist;
    private String result;

    public boolean isDataExist() {
        return dataExist;
    }

    public String getResult() {
        return result;
    }
}
