/*
 * Filter value with a name and a boxed selected flag that is null when never set.
 */
package com.velvaria.entity.hotel;

public class HotelFilterValueBean {
    private String name;
    private Integer selected;

    public String getName() {
        return name;
    }

    /**
     * Returns an Integer, so unboxing a never-set value throws NullPointerException.
     */
    public Integer isSelected() {
        return selected;
    }
}
