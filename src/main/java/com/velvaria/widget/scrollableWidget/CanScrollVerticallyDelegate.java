/*
 * Lets a caller ask whether content can still scroll vertically in the given direction.
 */
package com.velvaria.widget.scrollableWidget;

public interface CanScrollVerticallyDelegate {
	boolean canScrollVertically(int direction);
}
