package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ForumGrideview extends GridView {

    public ForumGrideview(Context context) {
        super(context);
    }

    public ForumGrideview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
