/*
 * Groups gallery tags into three lists that share the element type DirectGalleryTagsBean, so which
 * group a tag belongs to is known only from the list that holds it, not from the tag itself.
 */
package com.velvaria.entity;

import java.util.List;

public class DirectGalleryTagsEntity {
    private List<DirectGalleryTagsBean> style_list;
    private List<DirectGalleryTagsBean> color_list;
    private List<DirectGalleryTagsBean> advise_list;

    public List<DirectGalleryTagsBean> getStyle_list() {
        return style_list;
    }

    public List<DirectGalleryTagsBean> getColor_list() {
        return color_list;
    }

    public List<DirectGalleryTagsBean> getAdvise_list() {
        return advise_list;
    }
}
