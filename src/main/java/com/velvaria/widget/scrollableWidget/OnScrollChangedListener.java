/*
 * Reports a scroll change from oldy to y, together with the maximum Y.
 */
package com.velvaria.widget.scrollableWidget;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldy, int maxY);
}
