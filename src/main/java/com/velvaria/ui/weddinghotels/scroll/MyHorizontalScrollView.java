/*
 * Holds a single horizontal LinearLayout as its only child, and every item lives in that row.
 * initData rebuilds the row from an adapter. A tap on an item goes to onItemClickListener, and
 * setCurrentItem goes to currentItemChangeListener. Each listener is read when its event fires, so
 * it may be set before or after initData, and a null listener means the event is dropped.
 */
package com.velvaria.ui.weddinghotels.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal tab strip of menus: initData fills a row with one item view a menu from the adapter;
 * a tap on an item, or setCurrentItem, reports that item through the listeners with the row that
 * holds it. childWidth is the width of one item, which the caller uses to scroll an item to the
 * middle.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    public interface CurrentItemChangeListener {
        void onCurrentItemChanged(int currentItemIndex, View newFocusView, LinearLayout linearLayout);
    }

    public interface OnItemClickListener {
        void onItemClick(View clickView, int currentItemIndex, LinearLayout linearLayout);
    }

    /**
     * Measured from the first item only, so it matches the other items only when they share that
     * width. It keeps its earlier value (0 at first) when the adapter yields no items.
     */
    public int childWidth;
    private final LinearLayout container;
    private CurrentItemChangeListener currentItemChangeListener;
    private OnItemClickListener onItemClickListener;

    public MyHorizontalScrollView(Context context) {
        this(context, null);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The row is WRAP_CONTENT wide, so it can grow past the view's own width, and that extra
        // width is what scrolls.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setCurrentItemChangeListener(CurrentItemChangeListener listener) {
        currentItemChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public LinearLayout getContainer() {
        return container;
    }

    /**
     * Returns null instead of throwing when the index is out of range. For example, index 5 with 5
     * children gives null, and setCurrentItem relies on this.
     */
    public View getItemView(int index) {
        return index >= 0 && index < container.getChildCount() ? container.getChildAt(index) : null;
    }

    public void initData(HorizontalScrollViewAdapter adapter) {
        // Clearing first lets initData be called again to replace the items rather than append to
        // them.
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied per pass so each click reports its own position.
            final int index = i;
            // No convertView is passed, so every item view is built anew.
            final View item = adapter.getView(i, null, container);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item, index, container);
                    }
                }
            });
            container.addView(item);
        }
        if (container.getChildCount() > 0) {
            View first = container.getChildAt(0);
            // An UNSPECIFIED measure gives the item's natural width before any layout pass has
            // run.
            first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            childWidth = first.getMeasuredWidth();
        }
    }

    /**
     * Only reports the item; it does not scroll or change any look itself. An out-of-range index
     * or a missing listener does nothing.
     */
    public void setCurrentItem(int index) {
        View item = getItemView(index);
        if (item != null && currentItemChangeListener != null) {
            currentItemChangeListener.onCurrentItemChanged(index, item, container);
        }
    }
}
