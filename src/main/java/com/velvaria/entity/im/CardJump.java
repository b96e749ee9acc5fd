package com.velvaria.entity.im;

public class CardJump {
    private String share;

    public String getShare() {
        return share;
    }
}
