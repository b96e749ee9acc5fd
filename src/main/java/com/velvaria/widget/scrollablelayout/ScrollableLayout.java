package com.velvaria.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ScrollableLayout extends LinearLayout {

    public ScrollableLayout(Context context) {
        super(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
