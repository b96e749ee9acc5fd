/*
 * Extends RecyclerView so it can share sideways drags with a vertically scrolling parent, and
 * forwards scroll steps and state changes to one optional callback. On touch-down it asks the
 * parent not to intercept. Once a move is more vertical than horizontal, it releases that request
 * so the parent can scroll. onScrolled splits each step by the sign of dx and does not report a
 * step whose dx is 0.
 */
package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal strip inside a vertical list: keeps the parent from taking its sideways drags and
 * reports each scroll step: a positive amount to the left, a negative one to the right.
 */
public class HorizontalRecyclerView extends RecyclerView {

    public interface OnScrollCallback {
        void onScrollLeft(HorizontalRecyclerView recycler, int amountX);

        void onScrollRight(HorizontalRecyclerView recycler, int amountX);

        void onStateChanged(HorizontalRecyclerView recycler, int newState);
    }

    private OnScrollCallback onScrollCallback;
    /**
     * Where the current gesture started, compared with each move to decide its direction.
     */
    private float downX, downY;

    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollCallback(OnScrollCallback onScrollCallback) {
        this.onScrollCallback = onScrollCallback;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (onScrollCallback != null) {
            if (dx > 0) {
                onScrollCallback.onScrollLeft(this, dx);
            } else if (dx < 0) {
                // dx is passed unchanged, so onScrollRight receives a negative amount.
                onScrollCallback.onScrollRight(this, dx);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (onScrollCallback != null) {
            onScrollCallback.onStateChanged(this, state);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a move 5 px across and 20 px down counts as vertical, so the parent may
                // take over; a tie stays with this view.
                if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
