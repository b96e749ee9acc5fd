/*
 * Cycles a ViewFlipper through child views on a timer, with in and out animations picked from a
 * direction attribute. setDatas(List) keeps the list and clears the flipper; subclasses implement
 * setDatas(List, Activity), and setViewFlippe adds a view at a given index. A single AnimRunnable
 * reposts itself while isStarted is true; startViewAnimator and stopViewAnimator toggle that flag
 * and the pending post, and window attach and detach call them so the timer does not run off
 * screen. A tap on the flipper reports the shown child's index with the item at that index in
 * mDatas, so list positions must line up with child positions.
 */
package com.velvaria.widget;

import androidx.annotation.AnimRes;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.velvaria.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public abstract class CarouselBannerView<T> extends RelativeLayout {

    /**
     * Values of the direction attribute; init maps each one to a pair of in and out animations.
     */
    private static final int DIRECTION_BOTTOM_TO_TOP = 0x0;
    private static final int DIRECTION_TOP_TO_BOTTOM = 0x1;
    private static final int DIRECTION_RIGHT_TO_LEFT = 0x2;
    private static final int DIRECTION_LEFT_TO_RIGHT = 0x3;
    /**
     * 每条停留时间间隔
     */
    private int mInterval = 3000;
    public ViewFlipper mViewFlipper;
    public List<T> mDatas;
    /**
     * True while an AnimRunnable post is pending or running; it stops a second chain of posts from
     * starting.
     */
    private boolean isStarted;
    /**
     * Set on detach, so a start request made off screen does nothing until the view is attached
     * again.
     */
    private boolean isDetachedFromWindow;

    private boolean hasSetDirection = false;
    private int direction = DIRECTION_BOTTOM_TO_TOP;

    @AnimRes
    private int inAnimResId = R.anim.anim_right_in;
    @AnimRes
    private int outAnimResId = R.anim.anim_left_out;
    /**
     * 动画时间
     */
    private int animDuration = 1500;
    /**
     * When false, setInAndOutAnimation does nothing and the flipper switches without loading new
     * animations.
     */
    private boolean isAnimator = true;
    private ITextBannerItemClickListener mListener;

    public interface ITextBannerItemClickListener<T> {
        void onItemClick(T data, int position);
    }

    public CarouselBannerView(Context context) {
        this(context, null);
    }

    public CarouselBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * 初始化
     *
     * @param context      context
     * @param attrs        attrs
     * @param defStyleAttr defStyleAttr
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.TextBannerViewStyle, defStyleAttr, 0);
        // attribute indices within TextBannerViewStyle: 2 interval, 0 animation duration, 1 direction
        mInterval = a.getInteger(2, mInterval);
        animDuration = a.getInt(0, animDuration);

        // Without a direction attribute the right-to-left pair is used; a direction outside 0 to 3
        // matches no case and keeps the field defaults, which are that same pair.
        hasSetDirection = a.hasValue(1);
        direction = a.getInt(1, direction);
        a.recycle();
        if (!hasSetDirection) {
            this.inAnimResId = R.anim.anim_right_in;
            this.outAnimResId = R.anim.anim_left_out;
        } else {
            switch (direction) {
                case DIRECTION_BOTTOM_TO_TOP:
                    this.inAnimResId = R.anim.anim_bottom_in;
                    this.outAnimResId = R.anim.anim_top_out;
                    break;
                case DIRECTION_TOP_TO_BOTTOM:
                    this.inAnimResId = R.anim.anim_top_in;
                    this.outAnimResId = R.anim.anim_bottom_out;
                    break;
                case DIRECTION_RIGHT_TO_LEFT:
                    this.inAnimResId = R.anim.anim_right_in;
                    this.outAnimResId = R.anim.anim_left_out;
                    break;
                case DIRECTION_LEFT_TO_RIGHT:
                    this.inAnimResId = R.anim.anim_left_in;
                    this.outAnimResId = R.anim.anim_right_out;
                    break;
            }
        }

        mViewFlipper = new ViewFlipper(getContext());
        mViewFlipper.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        addView(mViewFlipper);
        // Starts the timer at construction; isStarted is then true, so the call in
        // onAttachedToWindow returns early.
        startViewAnimator();
        mViewFlipper.setOnClickListener(view -> {
            int index = mViewFlipper.getDisplayedChild();
            if (mListener != null) {
                // mDatas must be set and hold at least as many items as the flipper has children,
                // or this call throws.
                mListener.onItemClick(mDatas.get(index), index);
            }
            // Reports the click to the Sensors Data analytics SDK.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    private void setInAndOutAnimation(@AnimRes int inAnimResId, @AnimRes int outAnimResID) {
        if (isAnimator) {
            // Animations are loaded fresh on each tick; turning isAnimator off later keeps the
            // animations already set on the flipper.
            Animation in = AnimationUtils.loadAnimation(getContext(), inAnimResId);
            in.setDuration(animDuration);
            mViewFlipper.setInAnimation(in);
            Animation out = AnimationUtils.loadAnimation(getContext(), outAnimResID);
            out.setDuration(animDuration);
            mViewFlipper.setOutAnimation(out);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        isDetachedFromWindow = false;
        startViewAnimator();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        isDetachedFromWindow = true;
        stopViewAnimator();
    }

    public void setDatas(List<T> datas) {
        this.mDatas = datas;
        // Only the data is stored here; children are added separately, for example through
        // setViewFlippe.
        mViewFlipper.removeAllViews();
    }

    public abstract void setDatas(List<T> datas, Activity activity);


    public void setIsAnimator(boolean animator) {
        isAnimator = animator;
    }

    public void setItemOnClickListener(ITextBannerItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setViewFlippe(Activity context, View view, int displayedChild) {
        // Inserts the view at the given child index, which must not exceed the current child count
        // or addView throws.
        this.mViewFlipper.addView(view, displayedChild);
    }

    public void startViewAnimator() {
        if (isStarted || isDetachedFromWindow) {
            return;
        }
        isStarted = true;
        // The first switch comes one interval after start, 3000 ms by default.
        postDelayed(mRunnable, mInterval);
    }

    public void stopViewAnimator() {
        if (!isStarted) {
            return;
        }
        // Removal works because mRunnable is one fixed instance, the same object every post used.
        removeCallbacks(mRunnable);
        isStarted = false;
    }

    private AnimRunnable mRunnable = new AnimRunnable();

    public class AnimRunnable implements Runnable {

        private AnimRunnable() {
        }

        @Override
        public void run() {
            if (isStarted) {
                setInAndOutAnimation(inAnimResId, outAnimResId);
                mViewFlipper.showNext();
                // Later switches wait the interval plus the animation time, so with the defaults
                // they are 3000 + 1500 = 4500 ms apart.
                postDelayed(this, mInterval + animDuration);
            } else {
                // A run that finds the timer stopped ends the chain without posting again.
                stopViewAnimator();
            }
        }
    }
}
