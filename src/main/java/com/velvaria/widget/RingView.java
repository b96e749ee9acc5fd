package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RingView extends View {

    public RingView(Context context) {
        super(context);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
