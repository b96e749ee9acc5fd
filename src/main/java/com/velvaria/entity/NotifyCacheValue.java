package com.velvaria.entity;

import java.util.List;

public class NotifyCacheValue {
    private List<Object> notifyValues;

    public List<Object> getNotifyValues() {
        return notifyValues;
    }
}
