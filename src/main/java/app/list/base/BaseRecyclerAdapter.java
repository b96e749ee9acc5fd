/*
 * Wraps a list of items for a RecyclerView with an optional header view at position 0 and an
 * optional footer view after the last item. getItemCount, getItemViewType and onBindViewHolder map
 * adapter positions onto data indices, subtracting one when a header exists. The header and footer
 * get reserved view types and are built here, while subclasses create and bind only data rows.
 * Grid and staggered-grid layouts are adjusted so these extra rows can span the full width, and
 * click listeners attached at bind time report through dispatchItemClick.
 */
package app.list.base;

import androidx.annotation.NonNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> data = new ArrayList<T>();
    private OnItemClickListener itemClickListener;
    /**
     * Reserved view types for the header and footer: large negative values, kept apart from the 0
     * that getBaseViewType returns by default.
     */
    private static final int TYPE_HEADER = -2147483646;
    private static final int TYPE_FOOTER = -2147483647;
    /**
     * Set by addFooterView and cleared by removeFooter; getFooterCount and getItemViewType test
     * this flag rather than footerView.
     */
    private boolean hasFooter = false;

    private View footerView;
    private View headerView;

    private boolean hasFooterView() {
        return footerView != null;
    }

    private boolean hasHeaderView() {
        return headerView != null;
    }

    private boolean isHeaderPosition(int position) {
        return hasHeaderView() && position == 0;
    }

    public int getFooterCount() {
        if (hasFooter) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Hook for subclasses; def is the data index, already shifted past the header.
     */
    public void bindItem(RecyclerView.ViewHolder viewHolder, int def) {
    }

    /**
     * Only one header is kept, so a second call is ignored. The view is stretched to the parent's
     * width before it is inserted at position 0.
     */
    public void addHeaderView(View headerView) {
        if (hasHeaderView()) {
            return;
        }
        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Called for every position that is neither header nor footer. It receives the adapter
     * position, so with a header the first data row arrives as 1; RecyclerView.Adapter's default
     * returns 0.
     */
    public int getBaseViewType(int composition) {
        return super.getItemViewType(composition);
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public void removeHeader() {
        if (hasHeaderView()) {
            this.headerView = null;
            notifyItemRemoved(0);
        }
    }

    public void addData(@NonNull List<T> data) {
        if (StringUtils.isEmptyList(data)) {
            return;
        }
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void removeFooter() {
        hasFooter = false;
        footerView = null;
        notifyDataSetChanged();
    }

    /**
     * The flag is set before the check, so a second call throws IllegalStateException with
     * hasFooter still true. The insert is reported at data.size(), which is the footer's position
     * when there is no header.
     */
    public void addFooterView(View footerView) {
        hasFooter = true;
        if (hasFooterView()) {
            throw new IllegalStateException("footerview has already exists!");
        }
        footerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.footerView = footerView;
        notifyItemInserted(data.size());
    }

    /**
     * A null or empty list returns early and leaves the old items in place; clear() is the way to
     * empty the list.
     */
    public void setData(@NonNull List<T> data) {
        if (StringUtils.isEmptyList(data)) {
            return;
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the backing list itself, so changes made through it are not announced to
     * RecyclerView.
     */
    public List<T> getData() {
        return data;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

        // In a grid only the header spans all columns; every other row, the footer included, takes
        // one span.
        if (manager instanceof GridLayoutManager) {

            final GridLayoutManager gridManager = ((GridLayoutManager) manager);

            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == TYPE_HEADER)
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();

        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {

            if (headerView != null) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                if (holder.getLayoutPosition() == 0) {
                    p.setFullSpan(true);
                }
            }

            if (footerView != null) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                // The footer position is the data size, plus one when a header holds position 0: 5
                // items and a header give 6. Full span is applied only when there is data.
                int fpTag;
                if (headerView != null) {
                    fpTag = getData().size() + 1;
                } else {
                    fpTag = getData().size();
                }
                if (StringUtils.isNotEmptyList(getData()) && holder.getLayoutPosition() == fpTag) {
                    p.setFullSpan(true);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = data.size();
        if (hasHeaderView()) {
            return itemCount + getFooterCount() + 1;
        }
        else{
            return itemCount + getFooterCount();
        }
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public class FixedViewHolder extends RecyclerView.ViewHolder {
        public FixedViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new FixedViewHolder(headerView);
        } else if (viewType == TYPE_FOOTER) {
            return new FixedViewHolder(footerView);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The footer sits at getItemCount() - getFooterCount(). With a header, 5 items and a
        // footer there are 7 rows, so position 6 is skipped here and positions 1 to 5 bind data
        // indices 0 to 4. Without a footer the subtraction yields the count itself, which no
        // position reaches.
        if (!isHeaderPosition(position) && position != getItemCount()  - getFooterCount()) {
            // data positions do not count the header
            if (hasHeaderView()) {
                position--;
            }

            bindItem(viewHolder, position);
        }
        // Data items report their data index to the click listener and the footer its position
        // (the data size when there is no header); the header reports nothing.
        if (!isHeaderPosition(position)) {
            bindItemClick(viewHolder, position);
        }
    }

    /**
     * A listener is attached only if one is set at bind time, so a listener set later reaches only
     * rows bound afterwards. The position is fixed when the row is bound.
     */
    public final void bindItemClick(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            return TYPE_HEADER;
        }

        if (hasFooter && position == (getItemCount() - getFooterCount())) {
            return TYPE_FOOTER;
        }
        return getBaseViewType(position);
    }

    /**
     * Calls the listener first, then reports the click to the Sensors Data tracking helper.
     */
    @SensorsDataInstrumented
    private void dispatchItemClick(final int position, View v) {
        itemClickListener.onItemClick(v, position);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
