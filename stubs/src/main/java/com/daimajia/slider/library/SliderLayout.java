// Small replacement of daimajia's AndroidImageSlider (com.daimajia.slider), written from the app's callers: only the members they use.
package com.daimajia.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Transformers.BaseTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Carousel of slides (BaseSliderView) in a pager, with a row of dots placed at one of the preset
 * corners. Auto cycle moves to the next slide every duration ms, after a first delay, wrapping
 * round at the end; a touch pauses it, and with autoRecover it resumes afterwards.
 */
public class SliderLayout extends RelativeLayout {

    public enum PresetIndicators {
        Center_Bottom, Right_Bottom, Left_Bottom, Center_Top, Right_Top, Left_Top
    }

    private final ViewPager mViewPager;
    private final PagerIndicator mIndicator;
    private final List<BaseSliderView> mSliders = new ArrayList<>();
    private final SliderAdapter mAdapter = new SliderAdapter();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mSliderDuration = 4000;
    private boolean mCycling;
    private boolean mAutoRecover = true;

    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            if (!mCycling) {
                return;
            }
            if (mSliders.size() > 1) {
                // From the last slide this goes back to index 0 with a smooth scroll across every
                // slide, whereas the library's looping pager keeps moving forward. With 3 slides,
                // item 2 gives (2 + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mSliders.size(), true);
            }
            mHandler.postDelayed(this, mSliderDuration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    /**
     * XML attributes go only to RelativeLayout, and cycling stays off until startAutoCycle is
     * called. The library instead reads its own layout attributes here and starts auto cycling
     * from the constructor by default.
     */
    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(mAdapter);
        mIndicator = new PagerIndicator(context);
        addView(mIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mViewPager.addOnPageChangeListener(mIndicator);
        setPresetIndicator(PresetIndicators.Center_Bottom);
        mViewPager.setOnTouchListener((v, event) -> {
            if (mCycling) {
                mHandler.removeCallbacks(mCycleTask);
                if (mAutoRecover) {
                    mHandler.postDelayed(mCycleTask, mSliderDuration);
                } else {
                    mCycling = false;
                }
            }
            return false;
        });
    }

    public void addSlider(BaseSliderView slider) {
        mSliders.add(slider);
        mAdapter.notifyDataSetChanged();
        mIndicator.setCount(mSliders.size(), mViewPager.getCurrentItem());
    }

    public void removeAllSliders() {
        mSliders.clear();
        mAdapter.notifyDataSetChanged();
        mIndicator.setCount(0, 0);
    }

    public void setCurrentPosition(int position) {
        if (position >= 0 && position < mSliders.size()) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    public int getCurrentPosition() {
        return mViewPager.getCurrentItem();
    }

    public void startAutoCycle() {
        startAutoCycle(mSliderDuration, mSliderDuration, mAutoRecover);
    }

    public void startAutoCycle(long delay, long duration, boolean autoRecover) {
        mHandler.removeCallbacks(mCycleTask);
        mSliderDuration = duration;
        mAutoRecover = autoRecover;
        mCycling = true;
        mHandler.postDelayed(mCycleTask, delay);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public void stopAutoCycle() {
        mCycling = false;
        mHandler.removeCallbacks(mCycleTask);
    }

    public void setDuration(long duration) {
        mSliderDuration = duration;
    }

    public void setPagerTransformer(boolean reverseDrawingOrder, BaseTransformer transformer) {
        mViewPager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setIndicatorVisibility(PagerIndicator.IndicatorVisibility visibility) {
        mIndicator.setIndicatorVisibility(visibility);
    }

    public PagerIndicator getPagerIndicator() {
        return mIndicator;
    }

    public void setPresetIndicator(PresetIndicators preset) {
        // This moves its single dot row by layout rules, whereas the library switches to a
        // separate preset indicator view that it finds by id.
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.removeRule(ALIGN_PARENT_BOTTOM);
        lp.removeRule(ALIGN_PARENT_TOP);
        lp.removeRule(ALIGN_PARENT_LEFT);
        lp.removeRule(ALIGN_PARENT_RIGHT);
        lp.removeRule(CENTER_HORIZONTAL);
        String name = preset.name();
        lp.addRule(name.endsWith("Top") ? ALIGN_PARENT_TOP : ALIGN_PARENT_BOTTOM);
        if (name.startsWith("Right")) {
            lp.addRule(ALIGN_PARENT_RIGHT);
        } else if (name.startsWith("Left")) {
            lp.addRule(ALIGN_PARENT_LEFT);
        } else {
            lp.addRule(CENTER_HORIZONTAL);
        }
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin);
        mIndicator.setGravity(Gravity.CENTER);
        mIndicator.setLayoutParams(lp);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mCycleTask);
    }

    private class SliderAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mSliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = mSliders.get(position).getView();
            container.addView(v);
            return v;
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
