package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ZiyingBottomBarView extends LinearLayout {

    public ZiyingBottomBarView(Context context) {
        super(context);
    }

    public ZiyingBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
