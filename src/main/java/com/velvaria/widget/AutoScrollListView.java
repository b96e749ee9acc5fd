package com.velvaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * One-row ticker: a ListView as tall as one row (setHeight) that the caller steps through its
 * rows (setIndex / requestPositionToScreen). The user can't scroll it by hand.
 */
public class AutoScrollListView extends ListView {

    private int rowHeight;
    private int total;
    private int index;

    public AutoScrollListView(Context context) {
        super(context);
    }

    public AutoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeight(int height) {
        this.rowHeight = height;
        if (getLayoutParams() != null && height > 0) {
            getLayoutParams().height = height;
            requestLayout();
        }
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /** Brings row position to the top, sliding there when smooth is set. */
    public void requestPositionToScreen(int position, boolean smooth) {
        if (total > 0) {
            position = position % total;
        }
        if (smooth && rowHeight > 0) {
            smoothScrollToPositionFromTop(position, 0, 500);
        } else {
            setSelection(position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
