/*
 * Callback that reports a type, a user name and an int status.
 */
package com.velvaria.callback;

public interface LiveShowDaShangCallBack {
    public void callBack(String type, String userName, int status);
}
