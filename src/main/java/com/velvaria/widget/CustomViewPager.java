/*
 * A ViewPager that sets its own height from the page now shown, and stops its parent from taking
 * touches once a drag runs more sideways than up or down. onMeasure first measures normally. It
 * then asks the adapter for the current item's Fragment and measures that Fragment's view with no
 * limits. Finally it measures again, using the result as an AT_MOST height. Touch interception
 * compares each event with the point stored at ACTION_DOWN, so the two PointF fields carry state
 * between calls within one gesture.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.PointF;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.velvaria.utils.DisplayUtils;

//根据当前页内容调整ViewPager高度
public class CustomViewPager extends ViewPager {

    private GestureDetector gestureDetector;

    public CustomViewPager(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollDirectionListener());
    }

    private class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            // distanceX and distanceY are the scroll deltas since the previous scroll event; true
            // means the step was more vertical than horizontal, e.g. (3, -10) gives true.
            if (Math.abs(distanceX) < Math.abs(distanceY)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * downPoint is reset only on ACTION_DOWN, so each later difference measures the whole drag so
     * far, not the last step.
     */
    PointF downPoint = new PointF();
    PointF movePoint = new PointF();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        movePoint.x = ev.getX();
        movePoint.y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: //只在第一次纪录按下时的座标值
                downPoint.x = ev.getX();
                downPoint.y = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE://纪录移动过程中的值判断是不是该右滑计算不断的滑动值
                float xDiff = Math.abs(movePoint.x - downPoint.x);
                float yDiff = Math.abs(movePoint.y - downPoint.y);
                // For a sideways drag the parent may not intercept, so the pager keeps the swipe;
                // e.g. down at (100,100) and move to (160,120) gives 60 > 20. A tie or a more
                // vertical drag lets the parent intercept again.
                if (Math.abs(xDiff) > Math.abs(yDiff)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // The pager's own intercept decision still comes from ViewPager; the code above only
        // changes what the parent is allowed to do.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass fills getMeasuredWidth, which the AT_MOST branch below reuses.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An adapter must be set before the first measure, because getAdapter() is dereferenced
        // here.
        if (this.getAdapter().getCount() > 0) {
            boolean wrapHeight = View.MeasureSpec.getMode(heightMeasureSpec)
                    == View.MeasureSpec.AT_MOST;
            View firstChild = this.getChildAt(0);
            int width = this.getMeasuredWidth();
            int baseHeight = 0;
            if (firstChild != null) {
                firstChild.getMeasuredHeight();
            }

            // When the parent offers an AT_MOST height, the width for the final pass is pinned to
            // the width just measured.
            if (wrapHeight) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width,
                        MeasureSpec.EXACTLY);
            }
            PagerAdapter pagerAdapter = this.getAdapter();
            // The cast needs an adapter whose items are Fragments; getView() can be null before
            // the Fragment has built its view, and measureChildHeight turns that into 0.
            Fragment f = (Fragment) pagerAdapter.instantiateItem(this, this.getCurrentItem());
            View pagerItem = f.getView();

            int itemHeight = measureChildHeight(pagerItem);

            // Heights under 200 px, including 0 for a missing view, fall back to a size taken from
            // the screen width; e.g. if getScreenWidth gives 1080 and dp2px(150) gives 450, the
            // height becomes 630.
            if (itemHeight < 200) {
                itemHeight = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(150.0F);
            }

            int height = baseHeight + itemHeight;
            // AT_MOST lets the second pass size the pager up to this height without forcing that
            // exact height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * MeasureSpec.UNSPECIFIED is 0, so as a whole spec it means size 0 with no limit, and the view
     * reports the height its content wants; a null view gives 0.
     */
    public int measureChildHeight(View child) {
        int realHeight = 0;
        if (child != null) {
            child.measure(MeasureSpec.UNSPECIFIED,
                    MeasureSpec.UNSPECIFIED);
            realHeight = child.getMeasuredHeight();
        }
        return realHeight;
    }
}
