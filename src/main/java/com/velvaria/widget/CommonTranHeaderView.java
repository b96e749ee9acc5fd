package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CommonTranHeaderView extends RelativeLayout {

    public CommonTranHeaderView(Context context) {
        super(context);
    }

    public CommonTranHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
