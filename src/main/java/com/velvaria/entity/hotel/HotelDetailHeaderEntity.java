/*
 * Serializable header data for a hotel detail view. Most values are strings, prices and the
 * max_table value included, while hall_num, menu_num and comment_num are ints that read 0 when
 * absent. The address reuses a nested type of ShopLiveShowDetailsEntity, and photos and features
 * are lists returned as stored references. None of these fields has a setter, so they are filled
 * only from outside the class.
 */
package com.velvaria.entity.hotel;

import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShopLiveShowDetailsEntity;

import java.io.Serializable;
import java.util.List;

public class HotelDetailHeaderEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String level;
    private String area_name;
    private String min_price;
    private String max_table;
    private List<PhotosBean> photos;
    private List<String> features;
    private String tag;
    private String area;
    private ShopLiveShowDetailsEntity.AddressBean address;
    /**
     * Kept as a string even though the three counts below it are ints.
     */
    private String yuyues;
    private int hall_num;
    private int menu_num;
    private int comment_num;
    /**
     * A string, not a boolean, so callers compare its text.
     */
    private String is_favorite;
    private String hotel_id;
    private String sales_phone;

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getMin_price() {
        return min_price;
    }

    public String getMax_table() {
        return max_table;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public List<String> getFeatures() {
        return features;
    }

    public String getTag() {
        return tag;
    }

    public String getArea() {
        return area;
    }

    public ShopLiveShowDetailsEntity.AddressBean getAddress() {
        return address;
    }

    public String getYuyues() {
        return yuyues;
    }

    public int getHall_num() {
        return hall_num;
    }

    public int getMenu_num() {
        return menu_num;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getIs_favorite() {
        return is_favorite;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public String getSales_phone() {
        return sales_phone;
    }
}
