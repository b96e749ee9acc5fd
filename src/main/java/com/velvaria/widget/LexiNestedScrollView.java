/*
 * Turns NestedScrollView's many scroll callbacks into one start event and one end event per burst
 * of scrolling. The first onScrollChanged after idle, marked by lastScrollTime == -1, fires
 * onScrollStarted and schedules idleCheckRunnable; each later change only refreshes
 * lastScrollTime. The runnable polls every scrollDelayMillis until more than 100 ms pass with no
 * change, then resets to idle and fires onScrollEnded. A listener must be set before any scroll,
 * because both notifications call it directly.
 */
package com.velvaria.widget;

import android.content.Context;
import androidx.core.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports when scrolling starts and when it has stopped.
 */
public class LexiNestedScrollView extends NestedScrollView {

    private OnOverScrolledListener overScrolledListener = null;
    private long scrollDelayMillis = 200;
    /**
     * -1 means idle; any other value is the wall-clock time of the latest scroll change.
     */
    private long lastScrollTime = -1;

    public LexiNestedScrollView(Context context) {
        super(context);
    }

    public LexiNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LexiNestedScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (lastScrollTime == -1) {
            notifyScrollStarted();
            postDelayed(idleCheckRunnable, scrollDelayMillis);
        }
        lastScrollTime = System.currentTimeMillis();
    }

    private Runnable idleCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // e.g. a last change 150 ms ago ends the burst; one 40 ms ago posts another check 200
            // ms later.
            if (System.currentTimeMillis() - lastScrollTime > 100) {
                lastScrollTime = -1;
                notifyScrollEnded();
            } else {
                postDelayed(this, scrollDelayMillis);
            }
        }
    };

    private void notifyScrollStarted() {
        overScrolledListener.onScrollStarted();
    }

    private void notifyScrollEnded() {
        overScrolledListener.onScrollEnded();
    }

    public OnOverScrolledListener getOnOverScrolledListener() {
        return overScrolledListener;
    }

    public void setOnOverScrolledListener(OnOverScrolledListener onOverScrolledListener) {
        this.overScrolledListener = onOverScrolledListener;
    }

    public interface OnOverScrolledListener {
        void onScrollStarted();

        void onScrollEnded();
    }


}
