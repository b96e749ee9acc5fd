package com.velvaria.entity;

public class ForumAllMember {

    public static class AllMap {
    }
}
