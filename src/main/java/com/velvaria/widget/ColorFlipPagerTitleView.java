/*
 * A pager tab title that flips between a selected and a normal style when a swipe crosses a
 * threshold, mChangePercent, which is 0.5 by default. onEnter and onLeave do all the styling, and
 * each sets colour, text size and bold or normal weight together; onSelected and onDeselected are
 * empty, so a tab changes style only through these two callbacks.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Typeface;

import magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private float mChangePercent = 0.5f;
    /**
     * Both sizes go to setTextSize(float), so they are in sp.
     */
    public int mSelectedSize = 16;
    public int mNormalSize = 12;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // With the default threshold, a tab that is 60% entered (0.6) is already drawn as
        // selected, while at 40% it is still normal.
        if (enterPercent >= mChangePercent) {
            setTextColor(mSelectedColor);
            setTextSize(mSelectedSize);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else {
            setTextColor(mNormalColor);
            setTextSize(mNormalSize);
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Mirror of onEnter: a leaving tab keeps its selected style until it is half gone.
        if (leavePercent >= mChangePercent) {
            setTextColor(mNormalColor);
            setTextSize(mNormalSize);
            setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        } else {
            setTextColor(mSelectedColor);
            setTextSize(mSelectedSize);
            setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
    }

    public float getChangePercent() {
        return mChangePercent;
    }

    public void setChangePercent(float changePercent) {
        this.mChangePercent = changePercent;
    }

    public int getSelectedSize() {
        return mSelectedSize;
    }

    public void setSelectedSize(int selectedSize) {
        this.mSelectedSize = selectedSize;
    }

    public int getNormalSize() {
        return mNormalSize;
    }

    public void setNormalSize(int normalSize) {
        this.mNormalSize = normalSize;
    }
}
