/*
 * Scrolls its own content by up to maxY pixels, the header's height above the part that stays,
 * before touches reach the inner page. onMeasure works out maxY and makes the layout that much
 * taller than offered. onInterceptTouchEvent takes over the vertical drags that shouldMove allows.
 * onTouchEvent then scrolls through scrollTo, which clamps and reports the offset, or scales the
 * zoom view when pulling down at the top.
 */
package com.velvaria.widget.scrollablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout whose first child (the header) scrolls away first, down to headMeasureHeight
 * (the title bar it then sticks under); after that the current page's own list scrolls. Pulling
 * down at the very top may stretch a zoom view in the header.
 */
public class ScrollableLayout extends LinearLayout {

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }

    private final ScrollableHelper mHelper = new ScrollableHelper();
    private OnScrollListener onScrollListener;
    private int headMeasureHeight;
    private int maxY;
    private int currentY;
    private float lastY, downY, downX;
    private boolean dragging;
    private final int touchSlop;
    private View zoomView;
    private int zoomHeight;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return mHelper;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    /** Height left of the header once it has scrolled up (the title bar it sticks under). */
    public void setHeadMeasureHeight(int headMeasureHeight) {
        this.headMeasureHeight = headMeasureHeight;
        requestLayout();
    }

    public int getMaxY() {
        return maxY;
    }

    public boolean isSticked() {
        // When maxY is 0, this is always true.
        return currentY >= maxY;
    }

    /** True at the very top with the page's list at its top too. */
    public boolean isCanPullToRefresh() {
        return getScrollY() <= 0 && mHelper.isTop();
    }

    /** The header view that grows when the layout is pulled down at its top. */
    public void setZoomView(View zoomView, int width, int height) {
        this.zoomView = zoomView;
        this.zoomHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // The header is measured with no height limit. A 600 px header with headMeasureHeight
            // 150 gives maxY 450, and a shorter header gives 0.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = Math.max(0, header.getMeasuredHeight() - headMeasureHeight);
        }
        // The layout is made exactly maxY taller than offered, so once scrolled by maxY the
        // content still fills the visible area: 1800 offered becomes 2250.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
    }

    @Override
    public void scrollTo(int x, int y) {
        // x is ignored and y is clamped to 0..maxY. The listener hears every call, even when
        // nothing moved.
        int target = Math.max(0, Math.min(maxY, y));
        super.scrollTo(0, target);
        currentY = target;
        if (onScrollListener != null) {
            onScrollListener.onScroll(currentY, maxY);
        }
    }

    private boolean shouldMove(float deltaY) {
        // A positive delta means the finger moves up, which is allowed while the header can still
        // scroll away. Moving down needs the page's list at its top, and either part of the header
        // scrolled off or a zoom view to stretch.
        if (deltaY > 0) {
            return currentY < maxY;
        }
        return mHelper.isTop() && (currentY > 0 || zoomView != null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - ev.getY();
                // lastY restarts here so the slop distance is not scrolled on the first move.
                if (!dragging && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)
                        && shouldMove(dy)) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float deltaY = lastY - ev.getY();
                lastY = ev.getY();
                // The zoom scale is half the distance below downY over zoomHeight: 160 px down
                // with zoomHeight 400 gives 1 + 80 / 400 = 1.2. When scrolling instead, downY
                // follows the finger so a later zoom starts from there.
                if (currentY == 0 && deltaY < 0 && zoomView != null && zoomHeight > 0) {
                    float pulled = Math.max(0, ev.getY() - downY) / 2f;
                    float scale = 1 + pulled / zoomHeight;
                    zoomView.setScaleX(scale);
                    zoomView.setScaleY(scale);
                } else {
                    scrollTo(0, currentY + (int) deltaY);
                    downY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // On release the zoom view snaps back to full size at once.
                if (zoomView != null) {
                    zoomView.setScaleX(1f);
                    zoomView.setScaleY(1f);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
