// Small replacement of bigkoo's Android-PickerView (com.bigkoo.pickerview), written from the app's callers: only the members they use.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker (Android-PickerView 2.x API, not served by Maven Central): a dialog with the
 * wheels the type asks for; "确定" reports the chosen time.
 */
public class TimePickerView {

    /**
     * YEAR_MONTH and MONTH_DAY_HOUR_MIN still show the whole platform date picker, with year,
     * month and day, unlike the library, whose wheels show only the fields the type names.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private final Calendar calendar = Calendar.getInstance();
    private boolean cancelable = true;
    private int startYear = 0;
    private int endYear = 0;
    private String title;
    private OnTimeSelectListener timeSelectListener;
    private AlertDialog dialog;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    /** Years the date wheels may show, inclusive. */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
    }

    /** The wheels of the platform pickers always wrap round; kept for the callers' settings. */
    public void setCyclic(boolean cyclic) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Builds a platform AlertDialog holding DatePicker and TimePicker widgets, instead of the
     * library's wheel panel that slides up from the bottom; each call creates a new dialog.
     */
    public void show() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        if (startYear > 0 && endYear >= startYear) {
            Calendar min = Calendar.getInstance();
            min.clear();
            min.set(startYear, 0, 1);
            Calendar max = Calendar.getInstance();
            max.clear();
            max.set(endYear, 11, 31);
            datePicker.setMinDate(min.getTimeInMillis());
            datePicker.setMaxDate(max.getTimeInMillis());
        }
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        boolean showDate = type != Type.HOURS_MINS;
        boolean showTime = type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN;
        if (showDate) {
            root.addView(datePicker);
        }
        if (showTime) {
            root.addView(timePicker);
        }
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(root).setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar chosen = Calendar.getInstance();
                        chosen.setTime(calendar.getTime());
                        if (datePicker.getParent() != null) {
                            chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        }
                        if (timePicker.getParent() != null) {
                            chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                            chosen.set(Calendar.MINUTE, timePicker.getMinute());
                        } else {
                            chosen.set(Calendar.HOUR_OF_DAY, 0);
                            chosen.set(Calendar.MINUTE, 0);
                        }
                        chosen.set(Calendar.SECOND, 0);
                        calendar.setTime(chosen.getTime());
                        if (timeSelectListener != null) {
                            timeSelectListener.onTimeSelect(chosen.getTime());
                        }
                    }
                }).create();
        dialog.show();
    }
}
