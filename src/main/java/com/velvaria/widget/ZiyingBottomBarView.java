package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Bottom bar of the direct-sale (ziying) detail pages: the common bottom bar in mode 1
 * (call, consult and one wide booking button).
 */
public class ZiyingBottomBarView extends CommonBottomBarView {

    public ZiyingBottomBarView(Context context) {
        super(context);
    }

    public ZiyingBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
