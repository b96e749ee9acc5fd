package com.velvaria.utils;

public class CallbackHolder {

    public interface ItemActionListener {
    }

    public interface OnItemActionListener {
    }
}
