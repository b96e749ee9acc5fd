package com.velvaria.comp.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Label of a circle-menu item; the menu turns it with setRotation as it lays the items out.
 */
public class RotateTextView extends TextView {

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
