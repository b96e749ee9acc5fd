package com.velvaria.utils;

public class PickerDialog {

    public interface OnPickListener {
    }
}
