package com.velvaria.utils;

public class ForumTopicInterface {

    public interface AdapterCallBack {
        void callBack(int position, int opertype, String RelaId, String uname);
    }
}
