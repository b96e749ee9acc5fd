/*
 * Shows a list of tags, one text view per row, each holding the tag's name.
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
import com.velvaria.entity.TagsEntity;

import app.list.base.BaseRecyclerAdapter;
import app.core.util.StringUtils;

/**
 * Has only the default constructor. The context comes from the parent view when a holder is
 * created.
 */
public class DirectPriductInfoTagsRecyclerAdapter extends BaseRecyclerAdapter<TagsEntity.TagsBean> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Overwritten on each holder creation with the parent's context.
        context=parent.getContext();
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.product_info_tags_item, parent, false));
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Empty data, or an empty entry, leaves the row's text unchanged.
        if (StringUtils.isEmptyList(getData()) || StringUtils.isEmptyObject(getData().get(position))) {
            return;
        }
        final TagsEntity.TagsBean bean = getData().get(position);
        viewHolder.tvTag.setText(bean.getTag_name());
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTag)
        public TextView tvTag;
        public View rootView;

        public MyViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
