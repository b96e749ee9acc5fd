/*
 * Chooses the final scroll Y of a ScrollableLayout, either after a fling (given the velocity and a
 * closeUp flag) or when scrolling goes idle.
 */
package com.velvaria.widget.scrollableWidget;

import com.velvaria.widget.scrollablelayout.ScrollableLayout;

public interface CloseUpAlgorithm {
    int getFlingFinalY(ScrollableLayout layout, boolean closeUp, int currentY, int currentVelocityY, int scrollPosition);

    int getIdleFinalY(ScrollableLayout layout, int currentY, int scrollPosition);
}
