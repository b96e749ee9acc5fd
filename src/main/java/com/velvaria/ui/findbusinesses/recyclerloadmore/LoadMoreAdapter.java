/*
 * Maps adapter positions onto a data list that has at most one header view before it and one
 * footer view after it. getItemCount and getItemViewType decide which of the three a position is.
 * onCreateViewHolder wraps the header or footer view itself in a holder, and onBindViewHolder
 * turns the position into a data index before it reaches the subclass. The add, clear and header
 * or footer setters all call notifyDataSetChanged.
 */
package com.velvaria.ui.findbusinesses.recyclerloadmore;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter of a paged list: an optional header as the first row, the data rows, then
 * an optional footer (usually a LoadingFooter) as the last row. Data rows are bound and reported
 * by their position in the data list. Subclasses build and bind the data rows; getItemType gives
 * their view types.
 */
public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Placed near Integer.MIN_VALUE to keep them apart from the view types that getItemType
     * returns, which are 0 by default.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 2;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The live list; changes made through getDataList reach the RecyclerView only after a notify
     * call.
     */
    private final List<T> dataList = new ArrayList<T>();
    private View footerView;
    private View headerView;
    private OnItemClickListener onItemClickListener;

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * A null list adds nothing but still triggers a full refresh.
     */
    public void addAll(List<T> list) {
        if (list != null) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        addAll(list);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void clearData() {
        clear();
    }

    /**
     * Holds one footer, and a second call replaces the first.
     */
    public void addFooterView(View footer) {
        footerView = footer;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        headerView = header;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return headerView != null ? 1 : 0;
    }

    public void removeFooterView() {
        footerView = null;
        notifyDataSetChanged();
    }

    /** A tap on a data row reports the row's view and position. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public View getFooterView() {
        return footerView;
    }

    /** View type of a data row; one type by default. */
    public int getItemType(int position) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // Example: a header, three data rows and a footer give 5.
        return headerCount() + dataList.size() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The header test comes first, so with a header, a footer and an empty list, position 0 is
        // the header and position 1 is the footer.
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        // Data index is the position minus the header count, so with a header, position 2 is data
        // row 1.
        return getItemType(position - headerCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The same header view is reused for each new holder, so it is first taken out of any
            // parent it still has; a View can have only one parent.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        if (viewType == TYPE_FOOTER) {
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_FOOTER || type == TYPE_HEADER) {
            return;
        }
        // Captured for the click listener; a later rebind sets a new listener with the new index.
        final int row = position - headerCount();
        onBindItemViewHolder(holder, row);
        if (onItemClickListener != null) {
            // Set after the subclass binds, so it replaces any click listener the subclass put on
            // itemView.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, row);
                }
            });
        }
    }
}
