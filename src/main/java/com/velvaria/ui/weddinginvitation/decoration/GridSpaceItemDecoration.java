package com.velvaria.ui.weddinginvitation.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps for a grid of spanCount columns (staggered or not): space between the columns and at
 * both edges, and space above the first row and below every item unless includeBottom is false.
 * Items that span the full width (headers, footers) get no gaps.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int spanCount;
    private final boolean includeBottom;

    public GridSpaceItemDecoration(int space, int spanCount, boolean includeBottom) {
        this.space = space;
        this.spanCount = spanCount;
        this.includeBottom = includeBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanIndex = position % spanCount;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams slp = (StaggeredGridLayoutManager.LayoutParams) lp;
            if (slp.isFullSpan()) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            spanIndex = slp.getSpanIndex();
        } else if (lp instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams glp = (GridLayoutManager.LayoutParams) lp;
            if (glp.getSpanSize() == spanCount) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            spanIndex = glp.getSpanIndex();
        }
        // Each column takes an equal share of the gaps: with 2 columns and 30 px, the left column
        // gets 30 left / 15 right and the right column 15 left / 30 right.
        outRect.left = space - spanIndex * space / spanCount;
        outRect.right = (spanIndex + 1) * space / spanCount;
        outRect.top = position < spanCount ? space : 0;
        outRect.bottom = includeBottom ? space : 0;
    }
}
