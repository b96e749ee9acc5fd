/*
 * Serializable bundle of hotel search and selection values: six filter strings, a hotel id and
 * name, a result count and a schedule time. Every accessor stores and returns values unchanged.
 * The String fields stay null and the count stays 0 until they are set.
 */
package com.velvaria.entity.shence;

import java.io.Serializable;

public class ShenceHotelParam implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * All filters are free strings, so no set of allowed values is enforced here. An empty string
     * and null are different states a caller may need to handle.
     */
    private String filter_type;
    private String filter_sort;
    private String filter_area;
    private String filter_table_num;
    private String filter_star_type;
    private String filter_price;
    private String hotel_id;
    private String hotel_name;
    /**
     * The only numeric field. It stays 0 until set, so an unset count looks the same as an actual
     * zero results.
     */
    private int ret_num;
    /**
     * Text with no format applied or checked.
     */
    private String schedule_time;

    public String getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(String filter_type) {
        this.filter_type = filter_type;
    }

    public String getFilter_sort() {
        return filter_sort;
    }

    public void setFilter_sort(String filter_sort) {
        this.filter_sort = filter_sort;
    }

    public String getFilter_area() {
        return filter_area;
    }

    public void setFilter_area(String filter_area) {
        this.filter_area = filter_area;
    }

    public String getFilter_table_num() {
        return filter_table_num;
    }

    public void setFilter_table_num(String filter_table_num) {
        this.filter_table_num = filter_table_num;
    }

    public String getFilter_star_type() {
        return filter_star_type;
    }

    public void setFilter_star_type(String filter_star_type) {
        this.filter_star_type = filter_star_type;
    }

    public String getFilter_price() {
        return filter_price;
    }

    public void setFilter_price(String filter_price) {
        this.filter_price = filter_price;
    }

    public String getHotel_id() {
        return hotel_id;
    }

    public void setHotel_id(String hotel_id) {
        this.hotel_id = hotel_id;
    }

    public String getHotel_name() {
        return hotel_name;
    }

    public void setHotel_name(String hotel_name) {
        this.hotel_name = hotel_name;
    }

    public int getRet_num() {
        return ret_num;
    }

    public void setRet_num(int ret_num) {
        this.ret_num = ret_num;
    }

    public String getSchedule_time() {
        return schedule_time;
    }

    public void setSchedule_time(String schedule_time) {
        this.schedule_time = schedule_time;
    }
}
