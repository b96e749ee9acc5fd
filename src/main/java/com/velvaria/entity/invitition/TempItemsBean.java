/*
 * Serializable template item: an id, a photo, a background image and a list of TempElementsBean
 * placements. All are read-only here and stay null unless filled from outside.
 */
package com.velvaria.entity.invitition;

import java.io.Serializable;
import java.util.List;

public class TempItemsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String item_id;
    private String photo;
    private List<TempElementsBean> elements;
    private String background_img;

    public String getItem_id() {
        return item_id;
    }

    public String getPhoto() {
        return photo;
    }

    public List<TempElementsBean> getElements() {
        return elements;
    }

    public String getBackground_img() {
        return background_img;
    }
}
