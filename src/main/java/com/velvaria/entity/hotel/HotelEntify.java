/*
 * Serializable hotel summary with names, descriptions, contact numbers, pricing and tag strings, a
 * single photo bean and a features list. It also nests PromotionBean, which other hotel beans
 * reuse for their promotion lists. Every value here is a string or reference, so an absent value
 * stays null rather than turning into a number such as 0.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.PhotosBean;

import java.io.Serializable;
import java.util.List;

public class HotelEntify implements Serializable {
    private static final long serialVersionUID = 1L;
    private String desc;
    /**
     * Sits alongside a separate name field, and each is read on its own.
     */
    private String hotel_name;
    private PhotosBean photo;
    private String name;
    private String tag;
    private List<String> features;
    /**
     * Sits alongside sales_phone as a separate number, and each has its own getter.
     */
    private String phone;
    private String hotel_id;
    private String min_price;
    private String max_table;
    private String area;
    private String level;
    private String icon;
    private String sales_phone;

    public String getDesc() {
        return desc;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public PhotosBean getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public List<String> getFeatures() {
        return features;
    }

    public String getPhone() {
        return phone;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getMax_table() {
        return max_table;
    }

    public String getArea() {
        return area;
    }

    public String getLevel() {
        return level;
    }

    public String getIcon() {
        return icon;
    }

    public String getSales_phone() {
        return sales_phone;
    }

    /**
     * One promotion entry with a type, content and desc, used by HotelDetailSingleHeaderEntity and
     * HotelHomeListEntity.
     */
    public static class PromotionBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String type;
        private String content;
        private String desc;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getDesc() {
            return desc;
        }
    }
}
