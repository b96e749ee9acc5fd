package com.velvaria.ui.editorinvitations.picker;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.velvaria.R;
import com.velvaria.ui.weddingplanner.AddWeddingPlannerActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date and time picker for a task's reminder. It opens on the given time ("yyyy年MM月dd日  HH时mm");
 * the chosen time is shown in the text view as "yyyy-MM-dd  HH:mm", marks the icon as set and is
 * handed to the planner screen as its alarm time.
 */
public class TimePickerHelper {

    private static final String INIT_PATTERN = "yyyy年MM月dd日  HH时mm";
    private static final String ALARM_PATTERN = "yyyy-MM-dd  HH:mm";

    private final Activity activity;
    private final String initDateTime;

    public TimePickerHelper(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public void show(final TextView timeText, final ImageView icon, final AddWeddingPlannerActivity planner) {
        TimePickerView picker = new TimePickerView(activity, TimePickerView.Type.ALL);
        Date init = new Date();
        try {
            if (initDateTime != null) {
                init = new SimpleDateFormat(INIT_PATTERN).parse(initDateTime);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        picker.setTime(init);
        picker.setCancelable(true);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                String text = new SimpleDateFormat(ALARM_PATTERN).format(date);
                timeText.setText(text);
                if (icon != null) {
                    icon.setImageResource(R.drawable.jhrw_rili03);
                }
                if (planner != null) {
                    planner.setAlarmTime(text);
                }
            }
        });
        picker.show();
    }
}
