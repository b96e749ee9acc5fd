package com.velvaria.entity;

import java.io.Serializable;

public class HomePageArticle implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tag_id;
    private String start_date;
    private String day_nums;
    private String tag_name;
    private String title;
    private String desc;
    private String thumb;
    private String font_color;

    public String getTag_id() {
        return tag_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getDay_nums() {
        return day_nums;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getThumb() {
        return thumb;
    }

    public String getFont_color() {
        return font_color;
    }
}
