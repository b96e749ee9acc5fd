/*
 * Holds the items, label, title and options, and builds a new NumberPicker dialog on each show();
 * the TextView click set in the constructor calls show(). Confirming writes the wheel position to
 * selectedIndex and passes it to onSelected, which subclasses override after calling super. The
 * setters only store values, so changes take effect on the next show().
 */
package com.velvaria.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-column picker tied to a TextView: tapping the text opens a wheel of the items; choosing
 * one writes it (with the label) into the text and tells the listener.
 */
public class OptionPicker<T> {

    public interface OnSelectListener<T> {
        void onSelect(T item);
    }

    protected final Context context;
    protected final TextView textView;
    protected List<T> items = new ArrayList<T>();
    protected int selectedIndex = 0;
    protected String label = "";
    protected String title = "";
    protected boolean cyclic = false;
    protected boolean cancelable = true;
    private OnSelectListener<T> onSelectListener;

    public OptionPicker(Context context, TextView textView, List<T> items) {
        this.context = context;
        this.textView = textView;
        // Goes through setItems so a null list becomes empty; a non-null list is kept as given,
        // not copied.
        setItems(items);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show();
                }
            });
        }
    }

    public void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : items;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * setCycle and setCyclic set the same flag, which decides whether the wheel wraps around.
     */
    public void setCycle(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnSelectListener(OnSelectListener<T> listener) {
        this.onSelectListener = listener;
    }

    public void show() {
        // With no items there is nothing to pick, and no dialog opens.
        if (items.isEmpty()) {
            return;
        }
        final NumberPicker wheel = new NumberPicker(context);
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Each row is the item's String.valueOf plus the label, e.g. item 5 with label "kg"
            // shows "5kg".
            names[i] = String.valueOf(items.get(i)) + label;
        }
        wheel.setDisplayedValues(names);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setWrapSelectorWheel(cyclic);
        // selectedIndex is not range-checked when it is set, so it is clamped here: with 3 items,
        // 7 becomes 2 and -1 becomes 0.
        wheel.setValue(Math.max(0, Math.min(selectedIndex, names.length - 1)));
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(wheel).setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The wheel value lies between 0 and size-1, so items.get in onSelected
                        // stays in range. Cancelling leaves selectedIndex unchanged.
                        selectedIndex = wheel.getValue();
                        onSelected(selectedIndex);
                    }
                });
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    protected void onSelected(int index) {
        T item = items.get(index);
        if (textView != null) {
            textView.setText(String.valueOf(item) + label);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelect(item);
        }
    }
}
