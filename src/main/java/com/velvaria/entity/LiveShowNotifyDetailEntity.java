package com.velvaria.entity;

import java.io.Serializable;

public class LiveShowNotifyDetailEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private DetailBean detail;

    public DetailBean getDetail() {
        return detail;
    }

    public static class DetailBean implements Serializable {
        private static final long serialVersionUID = 1L;

        public static class PhotoBean implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }
}
