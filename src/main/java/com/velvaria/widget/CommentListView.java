package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CommentListView extends LinearLayout {

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
