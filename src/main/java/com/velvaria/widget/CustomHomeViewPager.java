/*
 * A ViewPager that keeps its parent from intercepting touches until a downward drag starts while
 * the page is marked as at the top. It also caps its own height at the screen height minus the
 * status bar. Callers drive the touch hand-off through setTop and setAllowParentTouch. Once
 * allowParentTouch turns true, nothing in this class sets it back.
 */
package com.velvaria.widget;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.utils.ScreenUtils;

public class CustomHomeViewPager extends ViewPager {

	float touchStartY;
	float touchCurrentY;
	private boolean allowParentTouch = false;

	private boolean atTop = false;

	public CustomHomeViewPager(Context context) {
		super(context);
	}

	public CustomHomeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Measures the view with no size limits and returns its natural height, or 0 for a null view.
	 */
	public int measureHeight(View view) {
		if (view != null) {
			view.measure(View.MeasureSpec.UNSPECIFIED,
					View.MeasureSpec.UNSPECIFIED);
			return view.getMeasuredHeight();
		}

		return 0;
	}

	public boolean isAllowParentTouch() {
		return allowParentTouch;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartY = ev.getY();
			// At the start of each gesture the parent is barred from intercepting unless hand-off
			// is already allowed.
			getParent().requestDisallowInterceptTouchEvent(
					allowParentTouch ? false : true);
			break;
		case MotionEvent.ACTION_MOVE:
			touchCurrentY = ev.getY();
			// Y grows downward, so a larger current Y means the finger moved down. When the page
			// is at the top, this hands the rest of the gesture to the parent.
			if (touchCurrentY > touchStartY) {
				if (atTop) {
					allowParentTouch = true;
				}
			}

			getParent().requestDisallowInterceptTouchEvent(
					allowParentTouch ? false : true);
			break;
		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// getAdapter must be non-null here, and the cast to Fragment below needs an adapter whose
		// items are Fragments.
		if (getAdapter().getCount() > 0) {
			boolean wrapContent = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;

			View child = getChildAt(0);
			int childWidthSize = getMeasuredWidth();

			int height = 0;
			if (child != null) {
				height = child.getMeasuredHeight();
			}

			if (wrapContent) {
				widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize,
						MeasureSpec.EXACTLY);
			}
			View nowShowView = ((Fragment) getAdapter().instantiateItem(this,
					getCurrentItem())).getView();

			measureHeight(nowShowView);

			// 高度上限：屏幕高度减去 ScreenUtils.getStatusBarHeight 的值
			int nowShowHeight = ScreenUtils.getScreenHeight(getContext())
					- ScreenUtils.getStatusBarHeight( GaudetenetApplication.appContext);

			// Replaces the incoming height spec, so the second super.onMeasure lets the pager be
			// at most this tall whatever height the parent offered.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(nowShowHeight,
					MeasureSpec.AT_MOST);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	public void setAllowParentTouch(boolean allowParentTouch) {
		this.allowParentTouch = allowParentTouch;
	}

	public void setTop(boolean isTop) {
		this.atTop = isTop;
	}
}
