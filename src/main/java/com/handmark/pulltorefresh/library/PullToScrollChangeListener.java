/*
 * Callback interface for scroll offset changes and vertical pull movement reported by a scrolling
 * view.
 */
package com.handmark.pulltorefresh.library;

public interface PullToScrollChangeListener {

	void onScrollChanged(int l, int t, int oldl, int oldt);
	
	void onMoveVertical(float scale_action, float scorllY, float top, float headerViewHeight);
	
}
