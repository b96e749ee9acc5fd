package com.velvaria.entity;

public class DescriptionBean {

    public static class DataBean {
    }
}
