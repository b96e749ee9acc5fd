/*
 * Wraps a list of NotifyValue entries; the list stays null until set from outside.
 */
package com.velvaria.entity;

import java.util.List;

public class NotifyCacheValue {
    private List<NotifyValue> notifyValues;

    public List<NotifyValue> getNotifyValues() {
        return notifyValues;
    }
}
