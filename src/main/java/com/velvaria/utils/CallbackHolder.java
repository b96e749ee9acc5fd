package com.velvaria.utils;

public class CallbackHolder {

    public interface ItemActionListener {
        void onItemAction(int position, int type, String id, String title);
    }

    public interface OnItemActionListener {
    }
}
