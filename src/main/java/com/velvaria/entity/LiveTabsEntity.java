package com.velvaria.entity;

import java.io.Serializable;

public class LiveTabsEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    public static class DetailBean implements Serializable {
        private static final long serialVersionUID = 1L;
    }
}
