/*
 * Holds a single LiveShowDetailsBean under detail, read through one getter.
 */
package com.velvaria.entity;

public class LiveShowNotifyDetailNewEntity {
    private LiveShowDetailsBean detail;

    public LiveShowDetailsBean getDetail() {
        return detail;
    }
}
