package com.velvaria.entity;

import java.io.Serializable;

public class TagsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class TagsBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
