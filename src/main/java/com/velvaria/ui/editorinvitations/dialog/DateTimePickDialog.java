/*
 * Shows a date-and-time wheel picker opened on a preset time and writes the chosen time back into
 * a text view. Reading the preset and writing the result use the same pattern, so text written by
 * one picker can seed the next.
 */
package com.velvaria.ui.editorinvitations.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and time picker that opens on the given time ("yyyy年MM月dd日  HH时mm") and writes the chosen
 * time into a text view in the same form.
 */
public class DateTimePickDialog {

    private static final String PATTERN = "yyyy年MM月dd日  HH时mm";

    private final Activity activity;
    private final String initDateTime;

    public DateTimePickDialog(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public void showPicker(final TextView target) {
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.ALL);
        Date init = new Date();
        try {
            if (initDateTime != null) {
                // A string that does not match the pattern leaves init at the current time,
                // because the ParseException is only logged.
                init = new SimpleDateFormat(PATTERN).parse(initDateTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        picker.setTime(init);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                target.setText(new SimpleDateFormat(PATTERN).format(date));
            }
        });
        picker.show();
    }
}
