package com.velvaria.widget.zoomimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToZoomScrollViewEx extends ScrollView {

    public PullToZoomScrollViewEx(Context context) {
        super(context);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
