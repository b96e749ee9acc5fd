package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CollapsibleTextView extends LinearLayout {

    public CollapsibleTextView(Context context) {
        super(context);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
