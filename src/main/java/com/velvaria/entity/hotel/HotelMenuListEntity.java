/*
 * Wraps a list of HotelMenuEntity items behind one getter; the list reads null until something
 * assigns it.
 */
package com.velvaria.entity.hotel;

import java.util.List;

public class HotelMenuListEntity {
    private List<HotelMenuEntity> menus;

    public List<HotelMenuEntity> getMenus() {
        return menus;
    }
}
