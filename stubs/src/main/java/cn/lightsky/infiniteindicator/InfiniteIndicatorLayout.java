// Small replacement of lightsky's InfiniteIndicator (cn.lightsky.infiniteindicator), written from the app's callers: only the members they use.
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

/**
 * Endless picture carousel: the pages (sliders) repeat in a loop, a row of dots marks the page
 * shown, and auto scroll moves on every interval (pausing while touched when asked).
 */
public class InfiniteIndicatorLayout extends RelativeLayout {

    public enum IndicatorPosition {
        Center_Bottom, Right_Bottom, Left_Bottom, Center_Top, Right_Top, Left_Top
    }

    private static final int DEFAULT_INTERVAL = 2500;
    private static final int LOOP_FACTOR = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<BaseSliderView> mSliders = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SliderAdapter mAdapter = new SliderAdapter();
    private int mInterval = DEFAULT_INTERVAL;
    private boolean mAutoScroll;
    private boolean mStopScrollWhenTouch;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (mAutoScroll && mSliders.size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, mInterval);
            }
        }
    };

    public InfiniteIndicatorLayout(Context context) {
        this(context, null);
    }

    public InfiniteIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setAdapter(mAdapter);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setIndicatorPosition(IndicatorPosition.Center_Bottom);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markIndicator();
            }
        });
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        View dot = new View(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
        lp.leftMargin = lp.rightMargin = dp(3);
        mIndicator.addView(dot, lp);
        mAdapter.notifyDataSetChanged();
        if (mSliders.size() > 1) {
            // start in the middle of the loop so the user can also swipe backwards
            int middle = (LOOP_FACTOR / 2) * mSliders.size();
            mViewPager.setCurrentItem(middle, false);
        }
        markIndicator();
    }

    /** Drops all pages (before new ones are added). */
    public void removeRecyleAdapter() {
        stopAutoScroll();
        mSliders.clear();
        mIndicator.removeAllViews();
        mAdapter.notifyDataSetChanged();
    }

    private void markIndicator() {
        if (mSliders.isEmpty()) {
            return;
        }
        int current = mViewPager.getCurrentItem() % mSliders.size();
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == current ? Color.WHITE : Color.parseColor("#80ffffff"));
            mIndicator.getChildAt(i).setBackground(d);
        }
        mIndicator.setVisibility(mSliders.size() > 1 ? VISIBLE : GONE);
    }

    public void setIndicatorPosition(IndicatorPosition position) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = dp(8);
        lp.setMargins(margin, margin, margin, margin);
        switch (position) {
            case Right_Bottom:
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case Left_Bottom:
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                break;
            case Center_Top:
                lp.addRule(CENTER_HORIZONTAL);
                lp.addRule(ALIGN_PARENT_TOP);
                break;
            case Right_Top:
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.addRule(ALIGN_PARENT_TOP);
                break;
            case Left_Top:
                lp.addRule(ALIGN_PARENT_LEFT);
                lp.addRule(ALIGN_PARENT_TOP);
                break;
            default:
                lp.addRule(CENTER_HORIZONTAL);
                lp.addRule(ALIGN_PARENT_BOTTOM);
                break;
        }
        mIndicator.setLayoutParams(lp);
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        mStopScrollWhenTouch = stopScrollWhenTouch;
    }

    public void startAutoScroll() {
        startAutoScroll(mInterval);
    }

    public void startAutoScroll(int interval) {
        mInterval = interval;
        mAutoScroll = true;
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mStopScrollWhenTouch) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mScrollTask);
            } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)
                    && mAutoScroll) {
                mHandler.removeCallbacks(mScrollTask);
                mHandler.postDelayed(mScrollTask, mInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private class SliderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mSliders.size() > 1 ? mSliders.size() * LOOP_FACTOR : mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mSliders.get(position % mSliders.size()).getView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
