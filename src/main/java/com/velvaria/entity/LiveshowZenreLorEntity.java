package com.velvaria.entity;

import java.io.Serializable;

public class LiveshowZenreLorEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String details;
    private String total_count;
    private String recom_users;
    private String weddingPhotos;
    private String share;

    public String getDetails() {
        return details;
    }

    public String getTotal_count() {
        return total_count;
    }

    public String getRecom_users() {
        return recom_users;
    }

    public String getWeddingPhotos() {
        return weddingPhotos;
    }

    public String getShare() {
        return share;
    }
}
