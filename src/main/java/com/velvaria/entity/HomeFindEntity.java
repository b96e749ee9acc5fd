package com.velvaria.entity;

public class HomeFindEntity {
    private String count;
    private String getarticles;

    public String getCount() {
        return count;
    }

    public String getGetarticles() {
        return getarticles;
    }

    public static class GetarticlesBean {
    }
}
