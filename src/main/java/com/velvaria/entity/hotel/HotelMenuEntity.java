/*
 * Serializable menu record: a title, content and string prices, one photo bean, two string lists
 * and a banner bean that holds a path. Prices stay strings, so comparing them needs parsing first.
 * set_a and set_b are separate lists returned as stored references, so changing either through its
 * getter changes the bean.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.PhotosBean;

import java.io.Serializable;
import java.util.List;

public class HotelMenuEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<String> set_a;
    private String content;
    private List<String> set_b;
    private PhotosBean photo;
    private String market_price;
    private String price;
    private String title;
    private HotelMenuEntity.BannerBean banner;

    public List<String> getSet_a() {
        return set_a;
    }

    public String getContent() {
        return content;
    }

    public List<String> getSet_b() {
        return set_b;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public HotelMenuEntity.BannerBean getBanner() {
        return banner;
    }

    /**
     * A nested Serializable bean carrying only a path string.
     */
    public static class BannerBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String path;

        public String getPath() {
            return path;
        }
    }
}
