/*
 * Article entry with a title, tag and photo bean, where the like and view counts are kept as
 * strings rather than numbers.
 */
package com.velvaria.entity.home;

import com.velvaria.entity.PhotosBean;

public class HomeArticalEntity {
    private String title;
    private String zan_num;
    private String view_num;
    private String tag;
    private PhotosBean photo;

    public String getTitle() {
        return title;
    }

    public String getZan_num() {
        return zan_num;
    }

    public String getView_num() {
        return view_num;
    }

    public String getTag() {
        return tag;
    }

    public PhotosBean getPhoto() {
        return photo;
    }
}
