package core.widget.picker;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;

/**
 * A date picker dialog on the wheels of TimePickerView: the mode says which fields it shows, and
 * the chosen date goes to the listener when confirmed.
 */
public class DatePicker {

    public enum Mode {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);
    }

    private final TimePickerView picker;

    public DatePicker(Context context, Mode mode) {
        picker = new TimePickerView(context,
                mode == Mode.YEAR_MONTH ? TimePickerView.Type.YEAR_MONTH : TimePickerView.Type.YEAR_MONTH_DAY);
    }

    public void setSelectedDate(Date date) {
        picker.setTime(date);
    }

    public void setCyclic(boolean cyclic) {
        picker.setCyclic(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        picker.setCancelable(cancelable);
    }

    public void setOnDateSelectedListener(final OnDateSelectedListener listener) {
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                if (listener != null) {
                    listener.onDateSelected(date);
                }
            }
        });
    }

    public void show() {
        picker.show();
    }
}
