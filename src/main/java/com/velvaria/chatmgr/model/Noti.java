package com.velvaria.chatmgr.model;

/**
 * 自定义公告对象
 */
public class Noti {

    //公告社团图标
    public String schoolHeadImg;
    //公告内容
    public String content;
    //公告内容链接
    public String contentUrl;
    //公告URL是否显示
    public String contentUrlShow;
}
