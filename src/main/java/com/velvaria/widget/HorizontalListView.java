/*
 * Lays out every row of a ListAdapter side by side in one horizontal strip and lets the user drag
 * it. setAdapter registers an observer, so any change or invalidation rebuilds all child views
 * from scratch and returns to the start. onLayout places the children left to right, shifted by
 * the scroll offset, and records the total content width. scrollContent uses that width to clamp
 * the offset, and each drag from the gesture detector changes the offset and requests a new
 * layout. A confirmed single tap is hit-tested against the children and reported through
 * performItemClick.
 */
package com.velvaria.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * List of items laid out in one row that the user drags sideways; a tap on an item calls the
 * OnItemClickListener. Meant for short lists (topics, channels): all rows are created at once.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Pixels the content is shifted left; kept between 0 and the content width minus the view
     * width.
     */
    private int mScrollOffset = 0;
    /**
     * Sum of the child widths, updated on each layout; while it is 0, before the first layout,
     * drags cannot move the strip.
     */
    private int mContentWidth = 0;
    private final GestureDetector mGesture;

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }

        @Override
        public void onInvalidated() {
            reset();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is needed for the detector to go on to report scrolls
                // and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises the offset and
                // reveals items further right.
                scrollContent((int) distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        // The child index serves as the adapter position, which holds because
                        // reset adds one child per adapter item, in order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void scrollContent(int dx) {
        // Example: content 900 px wide in a 400 px view gives max 500; an offset of 480 dragged by
        // 50 stops at 500, and a drag back past 0 stops at 0.
        int max = Math.max(0, mContentWidth - getWidth());
        mScrollOffset = Math.max(0, Math.min(max, mScrollOffset + dx));
        requestLayout();
    }

    private void reset() {
        // Drops all children and the scroll position, then asks the adapter for a new view at
        // every position, without recycling.
        removeAllViewsInLayout();
        mScrollOffset = 0;
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View child = mAdapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Rows without their own params get wrap-content width and full height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering from the old adapter keeps its changes from rebuilding this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        // An exact height becomes an upper bound for the children, and any other mode lets them
        // measure freely; widths are always unbounded, so each child takes its natural width.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Takes the full offered width and the tallest child's height, as far as the height spec
        // allows.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(maxHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = -mScrollOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Adding the offset back to x gives the total width regardless of the current scroll.
        mContentWidth = x + mScrollOffset;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asks the parent on every event not to intercept, so a scrolling parent does not take
        // over drags that start here.
        getParent().requestDisallowInterceptTouchEvent(true);
        // The non-short-circuit | makes both the detector and the normal dispatch see every event;
        // the result is true if either handled it.
        return mGesture.onTouchEvent(ev) | super.dispatchTouchEvent(ev);
    }
}
