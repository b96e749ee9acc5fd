package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EmptyNoticeWidget extends LinearLayout {

    public EmptyNoticeWidget(Context context) {
        super(context);
    }

    public EmptyNoticeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
