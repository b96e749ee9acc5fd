package com.velvaria.comp.scroll.listener;

/**
 * Scroll events of a VelvariaScrollView. Screens implement only the events they use; the others
 * do nothing.
 */
public interface ScrollViewListener {

	default void onScrollChanged(int x, int y, int oldx, int oldy) {
	}

	/** The finger's move in the pull direction while the view is dragged. */
	default void onScrollChanged(float x, float y, float oldX, float oldY) {
	}

	default void onTouchMoved(float x, float y, float oldx, float oldy) {
	}

	default void onScrollDrag(float downX, float moveX, float downY, float moveY) {
	}

	default void onScrollBottom() {
	}

	default void onScrollStart() {
	}

	default void onScrollStopped() {
	}

	default void onScrollStop() {
	}

	default void onScrollTop() {
	}

	/** Pull past the top or the bottom: the current and the last touch positions. */
	default void onOverScroll(float scrollX, float scrollY, float canvasX, float canvasY) {
	}

	default void onScrollRange(int max, int current, int step, int counts) {
	}

	default void onScrollProgress(float startX, float startY, float endX, float endY) {
	}
}
