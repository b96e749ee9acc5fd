package com.velvaria.entity;

public class LiveShowSendMessageDate {

    public static class TagsBean {
    }
}
