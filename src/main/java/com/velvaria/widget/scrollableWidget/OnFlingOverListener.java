/*
 * Callback fired when a fling is over, with a Y value and a duration.
 */
package com.velvaria.widget.scrollableWidget;

public interface OnFlingOverListener {
	void onFlingOver(int y, long duration);
}
