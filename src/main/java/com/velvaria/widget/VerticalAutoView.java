package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Vertical ticker of the direct-sale home page (its binding looks it up by id only).
 */
public class VerticalAutoView extends ViewFlipper {

    public VerticalAutoView(Context context) {
        super(context);
    }

    public VerticalAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
