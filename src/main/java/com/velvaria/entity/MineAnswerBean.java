package com.velvaria.entity;

public class MineAnswerBean {

    public static class MineAnwserListBean {
    }
}
