package com.velvaria.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HomePageTextSlipItems implements Serializable {
    private static final long serialVersionUID = 1L;
    private String nick_name;
    private String ulogo;
    private String desc;
    private String create_time;
    private String content;
    private ArrayList<HomePageDynamicPhoto> photoArrayList;

    public String getNick_name() {
        return nick_name;
    }

    public String getUlogo() {
        return ulogo;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<HomePageDynamicPhoto> getPhotoArrayList() {
        return photoArrayList;
    }
}
