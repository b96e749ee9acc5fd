package com.velvaria.entity;

import java.util.List;

public class HomeFindEntity {
    private int count;
    private List<GetarticlesBean> getarticles;

    public int getCount() {
        return count;
    }

    public List<GetarticlesBean> getGetarticles() {
        return getarticles;
    }

    public static class GetarticlesBean {
    }
}
