package com.velvaria.utils;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * The app's pull-to-refresh container: the classic ultra-pull-to-refresh layout (a header with
 * an arrow, a status text and the last refresh time) used by the lists.
 */
public class LexiPtrClassicFrameLayout extends PtrClassicFrameLayout {

    public LexiPtrClassicFrameLayout(Context context) {
        super(context);
    }

    public LexiPtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LexiPtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
