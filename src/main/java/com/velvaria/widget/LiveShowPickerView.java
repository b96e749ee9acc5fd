/*
 * Adapts OptionPicker to setPicker, setSelectOptions and setLabels, which forward to setItems,
 * setSelectedIndex and setLabel. A confirmed choice reaches an OnOptionsSelectListener as well as
 * the base picker's text and listener.
 */
package com.velvaria.widget;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

/**
 * Option picker of the live-show pages, with the option-picker style calls (setPicker,
 * setSelectOptions, setLabels) and a listener told the chosen position.
 */
public class LiveShowPickerView<T> extends OptionPicker<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private OnOptionsSelectListener onOptionsSelectListener;

    public LiveShowPickerView(Context context, TextView textView, List<T> items) {
        super(context, textView, items);
    }

    public void setPicker(List<T> options) {
        setItems(options);
    }

    public void setSelectOptions(int option) {
        setSelectedIndex(option);
    }

    public void setLabels(String label) {
        setLabel(label);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.onOptionsSelectListener = listener;
    }

    @Override
    protected void onSelected(int index) {
        // The base call runs first, so the TextView text and any OnSelectListener are updated
        // before the options listener is told; the second and third values are always 0 because
        // there is one column.
        super.onSelected(index);
        if (onOptionsSelectListener != null) {
            onOptionsSelectListener.onOptionsSelect(index, 0, 0);
        }
    }
}
