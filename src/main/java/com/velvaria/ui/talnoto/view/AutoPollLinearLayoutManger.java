/*
 * A linear layout manager whose smooth scrolls move at a fixed pace stored in scrollSpeed. Each
 * smooth scroll first switches to the density-scaled fast value, then divides it by screen
 * density, so the pace comes out the same on every screen.
 */
package com.velvaria.ui.talnoto.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class AutoPollLinearLayoutManger extends LinearLayoutManager {

	/**
	 * The scroller reads this as milliseconds per pixel, so a larger value means a slower scroll.
	 * The starting 0.03 is not density-scaled until a setter runs.
	 */
	private float scrollSpeed = 0.03f;
	
	private Context context;
	
	public AutoPollLinearLayoutManger(Context context) {
		super(context);
		this.context = context;
	}

	public static float getScrollSpeed(AutoPollLinearLayoutManger manager) {
		return manager.scrollSpeed;
	}

	public void setSlowSpeed() {
		scrollSpeed = 0.03f * context.getResources().getDisplayMetrics().density;
	}

	public void setFastSpeed() {
		scrollSpeed = 3.0f * context.getResources().getDisplayMetrics().density;
	}
	
	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
		RecyclerView.SmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView
				.getContext()) {

			@Override
			public float calculateSpeedPerPixel(
					DisplayMetrics displayMetrics) {
				// Overrides any earlier setSlowSpeed on every smooth scroll. At density 2, the
				// speed becomes 6.0, and dividing by 2 returns 3.0 ms per pixel, so 300 px takes
				// about 900 ms.
				setFastSpeed();
				return getScrollSpeed(AutoPollLinearLayoutManger.this)
						/ displayMetrics.density;
			}

			@Nullable
			@Override
			public PointF computeScrollVectorForPosition(int targetPosition) {
				return AutoPollLinearLayoutManger.this
						.computeScrollVectorForPosition(targetPosition);
			}

		};
		linearSmoothScroller.setTargetPosition(position);
		startSmoothScroll(linearSmoothScroller);
	}
}
