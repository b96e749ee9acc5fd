/*
 * Extends ScrollView to pass its scrolling on to up to three optional listeners, each set through
 * its own overload of setScrollViewListener. onScrollChanged forwards every offset change and
 * detects the top (offset 0) and the bottom, where the offset plus the view's height reaches the
 * child's measured height. onTouchEvent reports the touch down, each move together with the
 * previous touch position, and the release or cancel, then lets ScrollView scroll as usual. The
 * down position and the last touch position are kept in fields between touch events.
 */
package com.velvaria.comp.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.velvaria.comp.scroll.listener.ScrollViewListener;
import com.velvaria.comp.scroll.listener.VelvariaScrollViewListener;

import ui.scroll.ScrollListener;

/**
 * ScrollView of the detail and home pages that reports its scrolling to a listener: each
 * offset change, the start and end of a touch, the finger's vertical moves, reaching the top or
 * the bottom, and pulls beyond them.
 */
public class VelvariaScrollView extends ScrollView {

    /**
     * Any of the three listeners may be null, and each hears only the events its type declares.
     */
    private ScrollViewListener scrollViewListener;
    private VelvariaScrollViewListener velvariaScrollViewListener;
    private ScrollListener scrollListener;
    private int oldScrollY;
    /**
     * Touch positions in view coordinates: lastX and lastY come from the previous touch event,
     * downY from the last ACTION_DOWN, and all start at 0.
     */
    private float lastX, lastY, downY;

    public VelvariaScrollView(Context context) {
        super(context);
    }

    public VelvariaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VelvariaScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    public void setScrollViewListener(VelvariaScrollViewListener listener) {
        this.velvariaScrollViewListener = listener;
    }

    public void setScrollViewListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    /** The scroll offset before the last change. */
    public int getOldScrollY() {
        return oldScrollY;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        oldScrollY = oldy;
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(x, y, oldx, oldy);
            // Only the ScrollViewListener is told when the top is reached.
            if (y == 0) {
                scrollViewListener.onScrollTop();
            }
        }
        if (velvariaScrollViewListener != null) {
            velvariaScrollViewListener.onScrollChanged(x, y, oldx, oldy);
        }
        if (scrollListener != null) {
            scrollListener.onScrollChanged(x, y, oldx, oldy);
        }
        View child = getChildAt(0);
        // The bottom is reached when the visible span ends at or past the child's height: child
        // 2000 px, view 800 px and y 1200 give 2000 <= 2000. This fires on each change while
        // there, not just once.
        if (child != null && child.getMeasuredHeight() <= y + getHeight()) {
            if (velvariaScrollViewListener != null) {
                velvariaScrollViewListener.onScrollToBottom();
            }
            if (scrollViewListener != null) {
                scrollViewListener.onScrollBottom();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollStart();
                }
                if (scrollListener != null) {
                    scrollListener.onScrollStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (scrollViewListener != null) {
                    scrollViewListener.onTouchMoved(x, y, lastX, lastY);
                    // This is the float overload, so finger positions rather than scroll offsets
                    // are passed here.
                    scrollViewListener.onScrollChanged(x, y, lastX, lastY);
                    scrollViewListener.onScrollProgress(lastX, lastY, x, y);
                    // A downward pull at the top: offset 0 and the finger below where it went
                    // down, such as down at 300 and now at 340.
                    if (getScrollY() == 0 && y > downY) {
                        scrollViewListener.onOverScroll(x, y, lastX, lastY);
                    }
                }
                if (scrollListener != null) {
                    scrollListener.onPullProgress(lastX, x, lastY, y);
                }
                if (velvariaScrollViewListener != null) {
                    velvariaScrollViewListener.onMoveVertical(lastY, y, downY, getScrollY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollViewListener != null) {
                    scrollViewListener.onScrollStopped();
                    // Both stop callbacks are sent, one after the other, on release and on cancel
                    // alike.
                    scrollViewListener.onScrollStop();
                }
                break;
            default:
                break;
        }
        // These are stored after the switch so that each event's callbacks see the previous
        // event's position.
        lastX = x;
        lastY = y;
        // The event always reaches ScrollView, so the listeners observe the scrolling but never
        // take it over.
        return super.onTouchEvent(ev);
    }
}
