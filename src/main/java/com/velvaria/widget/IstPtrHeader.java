package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class IstPtrHeader extends FrameLayout {

    public IstPtrHeader(Context context) {
        super(context);
    }

    public IstPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
