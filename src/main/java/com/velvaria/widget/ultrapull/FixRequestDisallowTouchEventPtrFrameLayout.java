/*
 * A PtrFrameLayout that remembers whether a child asked it not to intercept. While that request
 * holds, it passes touches straight through without its pull-to-refresh handling.
 */
package com.velvaria.widget.ultrapull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 子 View 请求不拦截时，跳过下拉刷新的手势处理，直接分发触摸事件
 * 
 */
public class FixRequestDisallowTouchEventPtrFrameLayout extends
		PtrFrameLayout {

	public FixRequestDisallowTouchEventPtrFrameLayout(Context context) {
		super(context);
	}

	public FixRequestDisallowTouchEventPtrFrameLayout(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public FixRequestDisallowTouchEventPtrFrameLayout(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private boolean disallowIntercept = false;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (disallowIntercept) {
			return dispatchTouchEventSupper(ev);
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean b) {
		// The flag keeps its value until a later call changes it. The super call also forwards the
		// request up to this layout's own parent.
		disallowIntercept = b;
		super.requestDisallowInterceptTouchEvent(b);
	}
}
