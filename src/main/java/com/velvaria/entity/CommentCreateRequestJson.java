/*
 * Holds a comment's content, image paths, video path, tag, score, and product, shop and hotel ids.
 * It has setters only, so Java code can fill an instance but cannot read values back through this
 * class.
 */
package com.velvaria.entity;

import java.io.Serializable;
import java.util.List;

public class CommentCreateRequestJson implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;
    private List<String> paths;
    private String videoPath;
    private String productId;
    private String tag;
    private String score;
    private String shopId;
    private String hotelId;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show in this object.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * score is a String, so no numeric range is enforced here.
     */
    public void setScore(String score) {
        this.score = score;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }
}
