/*
 * Puts a NestedScrollView inside this vertical layout, stacks a header FrameLayout and then one
 * content view inside it, and stretches the header when the user pulls down at the top.
 * dispatchTouchEvent sees each touch before the scroll view does: DOWN sets the pull baseline,
 * MOVE at scroll 0 grows the header by half the pull and keeps the event from the scroll view, and
 * UP or CANCEL restores the rest height. While scrolling, the inner view shifts the header for
 * parallax and forwards each change to the listener. The rest height comes from
 * setHeaderLayoutParams or, failing that, from the header's first measured height.
 */
package com.velvaria.widget.zoomimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

/**
 * Scrolling page with a picture header (the zoom view) above its content: pulling down at the
 * top stretches the header, which springs back on release. getPullRootView() is the inner
 * NestedScrollView, in which the header and the content are found.
 */
public class PullToZoomScrollViewEx extends LinearLayout {

    /**
     * Receives every scroll change of the inner scroll view, after the parallax shift has been
     * applied.
     */
    public interface OnScroChangedListener {
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    private final NestedScrollView mRootView;
    private final LinearLayout mRootContainer;
    private final FrameLayout mHeaderContainer;
    private View mZoomView;
    private View mContentView;
    private boolean isParallax = true;
    private int mHeaderHeight;
    /**
     * Finger Y from which the pull is measured; set on DOWN and carried along while the view is
     * not at the top.
     */
    private float mLastMotionY = -1;
    /**
     * True once a pull has stretched the header, so UP or CANCEL know to restore its height.
     */
    private boolean zooming;
    private OnScroChangedListener onScroChangedListener;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRootView = new NestedScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // The header moves down by half the scroll, so on screen it rises at half speed,
                // e.g. scrolling 200 px moves it 100 px down inside the content.
                if (isParallax && mHeaderContainer.getHeight() > 0 && t >= 0) {
                    mHeaderContainer.setTranslationY(t / 2f);
                }
                if (onScroChangedListener != null) {
                    onScroChangedListener.onScrollChanged(l, t, oldl, oldt);
                }
            }
        };
        mRootView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRootContainer = new LinearLayout(context);
        mRootContainer.setOrientation(VERTICAL);
        mHeaderContainer = new FrameLayout(context);
        // Lets the zoom view draw outside the header's bounds.
        mHeaderContainer.setClipChildren(false);
        mRootContainer.addView(mHeaderContainer);
        mRootView.addView(mRootContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getPullRootView() {
        return mRootView;
    }

    public void setZoomView(View zoomView) {
        mZoomView = zoomView;
        mHeaderContainer.removeAllViews();
        if (zoomView != null) {
            mHeaderContainer.addView(zoomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setScrollContentView(View contentView) {
        if (mContentView != null) {
            mRootContainer.removeView(mContentView);
        }
        mContentView = contentView;
        if (contentView != null) {
            mRootContainer.addView(contentView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }
    }

    public void setHeaderLayoutParams(LinearLayout.LayoutParams layoutParams) {
        mHeaderContainer.setLayoutParams(layoutParams);
        // A MATCH_PARENT or WRAP_CONTENT height is negative, which leaves the rest height unset
        // until dispatchTouchEvent reads the measured height.
        mHeaderHeight = layoutParams.height;
    }

    public void setParallax(boolean isParallax) {
        this.isParallax = isParallax;
    }

    public void setOnScroChangedListener(OnScroChangedListener listener) {
        this.onScroChangedListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mHeaderHeight <= 0 && mHeaderContainer.getHeight() > 0) {
            mHeaderHeight = mHeaderContainer.getHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mZoomView != null && mHeaderHeight > 0 && mRootView.getScrollY() == 0) {
                    // Half the finger travel goes to the header, e.g. a 300 px drag below the
                    // baseline stretches it by 150 px.
                    float pulled = (ev.getY() - mLastMotionY) / 2f;
                    if (pulled > 0) {
                        zooming = true;
                        ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
                        lp.height = mHeaderHeight + (int) pulled;
                        mHeaderContainer.setLayoutParams(lp);
                        // Consuming the move keeps the scroll view still while the header
                        // stretches; a drag back above the baseline falls through to normal
                        // scrolling.
                        return true;
                    }
                } else {
                    // Following the finger while scrolled down means a pull only counts from the
                    // point where the top was reached.
                    mLastMotionY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    zooming = false;
                    ViewGroup.LayoutParams lp = mHeaderContainer.getLayoutParams();
                    // The header is set straight back to its rest height, with no animation.
                    lp.height = mHeaderHeight;
                    mHeaderContainer.setLayoutParams(lp);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
