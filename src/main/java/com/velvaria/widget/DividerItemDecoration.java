/*
 * Item decoration that only adds space and draws nothing. getItemOffsets puts dividerHeight pixels
 * below each item when the orientation is VERTICAL, and to its right for any other value. The last
 * adapter item gets zero unless drawLastDivider is set.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap between the rows (orientation 1 = vertical) or columns (0) of a RecyclerView, optionally
 * also after the last one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private int dividerHeight = 1;
    private boolean drawLastDivider = false;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerSpacing(int dividerSpacing) {
        setDividerHeight(dividerSpacing);
    }

    public void setDrawLastDivider(boolean drawLastDivider) {
        this.drawLastDivider = drawLastDivider;
    }

    public void setDrawEdges(boolean drawEdges) {
        setDrawLastDivider(drawEdges);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // For example, 5 items with a height of 8 give positions 0 to 3 an 8px gap, and position 4
        // gets 0 unless drawLastDivider is set. With no adapter, count is 0, so only a view at
        // NO_POSITION (-1) counts as last.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        boolean last = position == count - 1;
        int gap = (last && !drawLastDivider) ? 0 : dividerHeight;
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, gap);
        } else {
            outRect.set(0, 0, gap, 0);
        }
    }
}
