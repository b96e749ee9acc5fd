package com.velvaria.utils;

/**
 * Callbacks of the forum and live-show lists.
 */
public class ForumTopicInterface {

    /** An operation on the row at position (reply, praise, delete...) with two values it carries. */
    public interface AdapterCallBack {
        void callBack(int position, int operType, String relaId, String extra);
    }
}
