/*
 * Horizontal bar of five TextViews built once in init, whose layout weights split the width: two
 * small buttons of weight 1, one wide button of weight 3 and two of weight 1.5. setBottomBarMode
 * hides the buttons of the other mode, so mode 1 splits 1:1:3 and mode 2 splits 1:1:1.5:1.5. Text,
 * top icons and click listeners are set per button, and a null listener clears that button's
 * handler.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom bar of the detail pages. Bars 1 and 2 are small icon buttons (call, consult, comment,
 * message); mode 1 adds one wide button (bar 3), mode 2 two wide buttons (bars 4 and 5).
 */
public class CommonBottomBarView extends LinearLayout {

    public interface OnBarClickListener {
        void onClick(View v);
    }

    private TextView bar1, bar2, bar3, bar4, bar5;

    public CommonBottomBarView(Context context) {
        super(context);
        init(context);
    }

    public CommonBottomBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Converts dp to pixels with the display density, truncating; for example, 50dp at density 3
     * gives 150px.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private TextView bar(Context context, float weight, int background, int textColor) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // Wide buttons (weight above 1) get 15sp text, and small ones get 11sp.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, weight > 1 ? 15 : 11);
        tv.setBackgroundColor(background);
        tv.setTextColor(textColor);
        // Width 0 with a weight lets LinearLayout share the row's width among the visible buttons
        // in proportion to their weights.
        addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, weight));
        return tv;
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setMinimumHeight(dp(50));
        setBackgroundColor(Color.WHITE);
        int grey = Color.parseColor("#666666");
        bar1 = bar(context, 1, Color.WHITE, grey);
        bar2 = bar(context, 1, Color.WHITE, grey);
        bar3 = bar(context, 3, Color.parseColor("#fe6e5d"), Color.WHITE);
        bar4 = bar(context, 1.5f, Color.parseColor("#ffa64d"), Color.WHITE);
        bar5 = bar(context, 1.5f, Color.parseColor("#fe6e5d"), Color.WHITE);
        // Mode 1 stays in effect until the caller switches.
        setBottomBarMode(1);
    }

    /** 1: bars 1, 2 and 3; 2: bars 1, 2, 4 and 5. */
    public void setBottomBarMode(int mode) {
        // Any mode other than 1 or 2 hides bars 3, 4 and 5, leaving only the two small buttons.
        bar3.setVisibility(mode == 1 ? VISIBLE : GONE);
        bar4.setVisibility(mode == 2 ? VISIBLE : GONE);
        bar5.setVisibility(mode == 2 ? VISIBLE : GONE);
    }

    public void setBottomBar1Text(String text, int drawableRes) {
        bar1.setText(text);
        // drawableRes is drawn above the text, and 0 removes the icon.
        bar1.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    public void setBottomBar2Text(String text, int drawableRes) {
        bar2.setText(text);
        bar2.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
    }

    public void setBottomBar3Text(String text) {
        bar3.setText(text);
    }

    public void setBottomBar4Text(String text) {
        bar4.setText(text);
    }

    public void setBottomBar5Text(String text) {
        bar5.setText(text);
    }

    /**
     * Adapts the bar's listener to View.OnClickListener. Null yields null, so setOnClickListener
     * removes any earlier handler.
     */
    private static OnClickListener wrap(final OnBarClickListener listener) {
        return listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        };
    }

    public void setBottomBar1ClickLinsener(OnBarClickListener listener) {
        bar1.setOnClickListener(wrap(listener));
    }

    public void setBottomBar2ClickLinsener(OnBarClickListener listener) {
        bar2.setOnClickListener(wrap(listener));
    }

    public void setBottomBar3ClickLinsener(OnBarClickListener listener) {
        bar3.setOnClickListener(wrap(listener));
    }

    public void setBottomBar4ClickLinsener(OnBarClickListener listener) {
        bar4.setOnClickListener(wrap(listener));
    }

    public void setBottomBar5ClickLinsener(OnBarClickListener listener) {
        bar5.setOnClickListener(wrap(listener));
    }
}
