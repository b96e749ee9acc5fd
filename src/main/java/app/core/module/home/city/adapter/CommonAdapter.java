/*
 * Adapts a list to a RecyclerView using one layout. onCreateViewHolder inflates it into a
 * CommonViewHolder, and onBindViewHolder passes the item to the subclass's convert, then wires the
 * row's click to the listener if one is set. setDatas swaps the whole list and refreshes all rows.
 */
package app.core.module.home.city.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over one row layout: subclasses fill a row in convert. A row tap goes to
 * the OnRecyclerItemClickListener with the row's index in the data list.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected Context context;
    protected int layoutId;
    protected List<T> datas;
    private OnRecyclerItemClickListener onItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.context = context;
        this.layoutId = layoutId;
        // The list may be null; getItemCount then reports 0 and no row is bound.
        this.datas = datas;
    }

    public abstract void convert(CommonViewHolder holder, T t);

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CommonViewHolder.create(context, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull final CommonViewHolder holder, final int position) {
        final T item = datas.get(position);
        convert(holder, item);
        if (onItemClickListener != null) {
            // Item and position are captured at bind time; a listener set after rows are bound
            // reaches them only when they rebind.
            holder.getConvertView().setOnClickListener(v ->
                    onItemClickListener.onItemClick((ViewGroup) v.getParent(), v, item, position));
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public List<T> getDatas() {
        return datas;
    }

    public CommonAdapter<T> setDatas(List<T> datas) {
        this.datas = datas;
        notifyDataSetChanged();
        return this;
    }

    public CommonAdapter<T> setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }
}
