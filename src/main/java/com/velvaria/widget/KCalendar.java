package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class KCalendar extends ViewFlipper {

    public KCalendar(Context context) {
        super(context);
    }

    public KCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
