/*
 * onInterceptTouchEvent watches touches and takes over once a gesture looks like an edge swipe.
 * onTouchEvent then slides the layout with translationX and, on release, finishes the hosting
 * Activity or springs back. The dragging flag is the state both methods share, and it is cleared
 * on each new down.
 */
package com.velvaria.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Lets a swipe to the right that starts at the left edge close the activity, unless turned off
 * with setSlipIng(false).
 */
public class SwipeBackLayout extends FrameLayout {

    private boolean slipIng = true;
    private float downX, downY;
    private boolean dragging;
    private final int touchSlop;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSlipIng(boolean slipIng) {
        this.slipIng = slipIng;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slipIng) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Edge swipe means the down lies in the leftmost tenth (108 px of 1080), the
                // finger has moved right past the touch slop, and it has moved more sideways than
                // vertically.
                if (downX < getWidth() / 10f && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!slipIng || !dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // getX is measured in the view, which has already moved by its translation. Adding
                // translationX and subtracting the down point gives the total drag, which never
                // goes below 0.
                setTranslationX(Math.max(0, event.getX() + getTranslationX() - downX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Past a third of the width (360 px of 1080) the activity finishes if the context
                // is an Activity; otherwise the layout returns to 0.
                if (getTranslationX() > getWidth() / 3f && getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                } else {
                    setTranslationX(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
