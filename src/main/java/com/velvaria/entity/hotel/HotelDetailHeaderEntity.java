package com.velvaria.entity.hotel;

import java.io.Serializable;

public class HotelDetailHeaderEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String level;
    private String area_name;
    private String min_price;
    private String max_table;
    private String photos;
    private String features;
    private String tag;
    private String area;
    private String address;
    private String yuyues;
    private int hall_num;
    private int menu_num;
    private int comment_num;
    private String is_favorite;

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

    public String getPhotos() {
        return photos;
    }

    public String getFeatures() {
        return features;
    }

    public String getTag() {
        return tag;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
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
}
