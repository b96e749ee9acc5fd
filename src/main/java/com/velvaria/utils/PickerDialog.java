package com.velvaria.utils;

public class PickerDialog {

    public interface OnPickListener {
        /**
         * A row of a filter list was picked: its position in the options, its index in the
         * row's items (0 is the "all" entry), the text the request sends, and the row's title.
         */
        void onPick(int optionsIndex, int itemIndex, String itemText, String conditionId);
    }
}
