/*
 * Computes the duration of an idle close-up animation between a start and an end Y.
 */
package com.velvaria.widget.scrollableWidget;

import com.velvaria.widget.scrollablelayout.ScrollableLayout;

public interface CloseUpIdleAnimationTime {
    long compute(ScrollableLayout layout, int start, int end, int scrollPosition);
}
