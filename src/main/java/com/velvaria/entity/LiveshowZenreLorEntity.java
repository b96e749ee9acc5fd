/*
 * Serializable holder for a detail list, a total count as text, recommended users, photos and one
 * share entry. Nothing here assigns the fields, so each getter returns null until the object is
 * filled from outside.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class LiveshowZenreLorEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<LiveShowDetailsBean> details;
    private String total_count;
    private List<RecomUsersBean> recom_users;
    private List<PhotosBean> weddingPhotos;
    private ShareBean share;

    public List<LiveShowDetailsBean> getDetails() {
        return details;
    }

    public String getTotal_count() {
        return total_count;
    }

    public List<RecomUsersBean> getRecom_users() {
        return recom_users;
    }

    public List<PhotosBean> getWeddingPhotos() {
        return weddingPhotos;
    }

    public ShareBean getShare() {
        return share;
    }
}
