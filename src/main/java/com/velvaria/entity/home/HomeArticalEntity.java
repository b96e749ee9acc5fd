package com.velvaria.entity.home;

public class HomeArticalEntity {
    private String title;
    private String zan_num;
    private String view_num;
    private String tag;
    private String photo;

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

    public String getPhoto() {
        return photo;
    }
}
