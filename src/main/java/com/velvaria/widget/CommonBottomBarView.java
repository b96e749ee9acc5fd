package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommonBottomBarView extends LinearLayout {

    public CommonBottomBarView(Context context) {
        super(context);
    }

    public CommonBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
