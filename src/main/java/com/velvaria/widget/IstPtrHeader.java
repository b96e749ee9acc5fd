/*
 * Serves as the header for the PtrFrameLayout pull-to-refresh library. It is a FrameLayout whose
 * only child is a centred grey TextView, and the library's PtrUIHandler callbacks change that text
 * as a pull goes through its stages. Reset and prepare show the pull prompt, begin shows the
 * loading text, and complete shows the finished text.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh header of the app's lists: a line of text that follows the pull ("pull down",
 * "release", "loading", "done").
 */
public class IstPtrHeader extends FrameLayout implements PtrUIHandler {

    private TextView textView;

    public IstPtrHeader(Context context) {
        super(context);
        init(context);
    }

    public IstPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 15 dp of vertical padding gives the header its height, as the text view is its only
        // child.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, pad, 0, pad);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        textView.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        textView.setText("下拉刷新");
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        textView.setText("正在加载...");
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        textView.setText("加载完成");
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Switches the text only while the finger is down in the prepare stage: the release prompt
        // once the pull reaches the frame's refresh offset, the pull prompt below it.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE && isUnderTouch) {
            textView.setText(ptrIndicator.getCurrentPosY() >= frame.getOffsetToRefresh() ? "松开刷新" : "下拉刷新");
        }
    }
}
