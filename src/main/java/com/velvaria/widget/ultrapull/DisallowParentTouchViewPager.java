/*
 * A ViewPager that asks the ViewGroup given through setNestParent not to intercept. It makes this
 * request on every touch event it dispatches, intercepts or handles, so swipes stay with the
 * pager.
 */
package com.velvaria.widget.ultrapull;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * 触摸时请求 nestParent 不拦截事件
 */
public class DisallowParentTouchViewPager extends ViewPager {

	public DisallowParentTouchViewPager(Context context) {
		super(context);
	}

	public DisallowParentTouchViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ViewGroup nestParent;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// ViewGroup clears the disallow flag when a new gesture begins, so repeating the request
		// on each event keeps it in force. With no nestParent set, nothing is requested.
		if (nestParent != null) {
			nestParent.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (nestParent != null) {
			nestParent.requestDisallowInterceptTouchEvent(true);
		}

		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (nestParent != null) {
			nestParent.requestDisallowInterceptTouchEvent(true);
		}

		return super.onTouchEvent(event);
	}

	public void setNestParent(ViewGroup parent) {
		nestParent = parent;
	}

}
