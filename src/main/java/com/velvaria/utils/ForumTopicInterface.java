package com.velvaria.utils;

public class ForumTopicInterface {

    public interface AdapterCallBack {
    }
}
