/*
 * Wraps an inner adapter and puts header rows at the first positions. Item count, view types,
 * holder creation and binding each check whether a position is a header, and otherwise pass on to
 * the inner adapter with the position shifted by the header count. A header's layout id is its
 * view type, so creation looks it up among the stored layouts and inflates a CommonViewHolder.
 * Binding hands the header's layout and data to onBindHeader.
 */
package app.core.module.home.city.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts header rows above another adapter's rows. Each header has its own layout and data object;
 * the layout id doubles as the view type, and onBindHeader fills a header row.
 */
public abstract class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter innerAdapter;
    /** header position -> layout id */
    private final SparseArrayCompat<Integer> headerLayouts = new SparseArrayCompat<>();
    /** header position -> data */
    private final SparseArrayCompat<Object> headerDatas = new SparseArrayCompat<>();

    public HeaderWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    public abstract void onBindHeader(CommonViewHolder holder, int pos, int layoutId, Object o);

    /**
     * Headers must sit at positions 0, 1, 2 with no gap, since isHeader counts them; no change
     * notification is sent here.
     */
    public void setHeaderView(int pos, int layoutId, Object data) {
        headerLayouts.put(pos, layoutId);
        headerDatas.put(pos, data);
    }

    public int getHeaderCount() {
        return headerLayouts.size();
    }

    private boolean isHeader(int position) {
        return position < getHeaderCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return headerLayouts.get(position);
        }
        // With 2 headers, adapter position 5 is inner position 3.
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // by value: SparseArrayCompat.indexOfValue compares the boxed layout ids by identity
        for (int i = 0; i < headerLayouts.size(); i++) {
            if (headerLayouts.valueAt(i) == viewType) {
                return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
            }
        }
        // An inner view type equal to a header layout id would be inflated as that header instead.
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            onBindHeader((CommonViewHolder) holder, position, headerLayouts.get(position), headerDatas.get(position));
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + innerAdapter.getItemCount();
    }
}
