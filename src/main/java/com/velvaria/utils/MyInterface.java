/*
 * Holds one callback type that passes a checked count and an item position.
 */
package com.velvaria.utils;

public class MyInterface {
    public interface AdapterCallBack {
        public void callBack(int checkNum, int position);
    }
}
