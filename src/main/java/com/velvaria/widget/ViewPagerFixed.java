/*
 * A ViewPager whose two touch entry points, onTouchEvent and onInterceptTouchEvent, each wrap the
 * super call. They catch IllegalArgumentException, print it and return false, so the event counts
 * as not handled and not intercepted. Any other exception still propagates.
 */
package com.velvaria.widget;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerFixed(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // false stands for the failed case too, so after a caught exception in interception the
        // children keep getting the event.
        boolean result = false;
        try {
            result = super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return result;
     }

    // 捕获异常
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
        return result;
     }
}
