/*
 * Callback that reports a type, a user id and name, and an int status.
 */
package com.velvaria.callback;

public interface CommentPriseCallBack {
    public void callBack(String type, String userId,String userName, int status);
}
