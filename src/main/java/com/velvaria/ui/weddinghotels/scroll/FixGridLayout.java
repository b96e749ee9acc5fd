package com.velvaria.ui.weddinghotels.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out as a grid of equal cells, left to right and then on to the next row. The
 * menu screens set the cell width from the screen width and the cell height from the longest dish
 * name before they add the dish views.
 */
public class FixGridLayout extends ViewGroup {
    private int mCellWidth;
    private int mCellHeight;

    public FixGridLayout(Context context) {
        super(context);
    }

    public FixGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmCellWidth(int w) {
        mCellWidth = w;
        requestLayout();
    }

    public void setmCellHeight(int h) {
        mCellHeight = h;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cellWidthSpec = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.EXACTLY);
        int cellHeightSpec = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.EXACTLY);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellWidthSpec, cellHeightSpec);
        }
        int width = resolveSize(mCellWidth * count, widthMeasureSpec);
        int columns = mCellWidth > 0 ? Math.max(1, width / mCellWidth) : 1;
        int rows = count == 0 ? 0 : (count + columns - 1) / columns;
        setMeasuredDimension(width, resolveSize(mCellHeight * rows, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = mCellWidth > 0 ? Math.max(1, (r - l) / mCellWidth) : 1;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int x = (i % columns) * mCellWidth;
            int y = (i / columns) * mCellHeight;
            child.layout(x, y, x + mCellWidth, y + mCellHeight);
        }
    }
}
