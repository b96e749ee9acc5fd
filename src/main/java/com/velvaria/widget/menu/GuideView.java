package com.velvaria.widget.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GuideView extends RelativeLayout {

    public GuideView(Context context) {
        super(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
