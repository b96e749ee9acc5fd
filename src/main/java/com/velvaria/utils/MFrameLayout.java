/*
 * FrameLayout that never takes touch events away from its children: onInterceptTouchEvent always
 * returns false, and each constructor only delegates to FrameLayout.
 */
package com.velvaria.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 不拦截子View触摸事件的FrameLayout
 * 
 */
public class MFrameLayout extends FrameLayout {

	public MFrameLayout(Context context) {
		super(context);
	}

	public MFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// With no interception, a child keeps receiving every move of its gesture.
		return false;
	}

}
