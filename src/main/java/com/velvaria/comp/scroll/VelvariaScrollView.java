package com.velvaria.comp.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class VelvariaScrollView extends ScrollView {

    public VelvariaScrollView(Context context) {
        super(context);
    }

    public VelvariaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
