package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PraiseListView extends TextView {

    public PraiseListView(Context context) {
        super(context);
    }

    public PraiseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
