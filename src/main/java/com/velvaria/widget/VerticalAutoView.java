package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

public class VerticalAutoView extends ViewFlipper {

    public VerticalAutoView(Context context) {
        super(context);
    }

    public VerticalAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
