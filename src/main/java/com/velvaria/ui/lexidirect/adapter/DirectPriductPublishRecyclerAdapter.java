/*
 * Shows a list of plain strings, one per row in a single text view.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;

import app.list.base.BaseRecyclerAdapter;
import app.core.util.StringUtils;

/**
 * The items are the strings themselves and are shown without conversion.
 */
public class DirectPriductPublishRecyclerAdapter extends BaseRecyclerAdapter<String> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Taken from the parent at holder creation, since no constructor takes a Context.
        context=parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_publish_size_item, parent, false));
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Skips setText when the list is empty or isEmptyObject reports the entry as empty, so the
        // row keeps its previous text.
        if (StringUtils.isEmptyList(getData()) || StringUtils.isEmptyObject(getData().get(position))) {
            return;
        }
        final String bean = getData().get(position);
        viewHolder.tv.setText(bean);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv)
        public TextView tv;
        public View rootView;

        public MyViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
