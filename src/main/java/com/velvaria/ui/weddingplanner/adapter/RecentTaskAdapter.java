/*
 * Renders each catalog as a section with a title, a colour swatch and a nested vertical list of
 * its to-dos. Each bind builds a new ItemTaskAdapter for that list and hands it the same
 * MarryTaskActivity, so row actions reach that activity.
 */
package com.velvaria.ui.weddingplanner.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.weddingtools.MarriageTaskEntity.CatalogList;
import com.velvaria.ui.weddingplanner.MarryTaskActivity;

import app.list.base.BaseRecyclerAdapter;
import app.core.util.StringUtils;

public class RecentTaskAdapter extends BaseRecyclerAdapter<CatalogList> {

    private MarryTaskActivity activity;

    public RecentTaskAdapter(final MarryTaskActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_marry_task, parent, false);
        return new MyHoidView(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        final MyHoidView hoidView = (MyHoidView) holder;
        if (StringUtils.isEmptyList(getData()) || StringUtils.isNull(getData().get(position))) {
            return;
        }
        CatalogList b = getData().get(position);
        hoidView.title.setText(StringUtils.nullToEmpty(b.getTitle()));
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, and a null
        // colour becomes the empty string here, which it also rejects.
        hoidView.color.setBackgroundColor(Color.parseColor(StringUtils.nullToEmpty(b.getColor())));
        // The nested adapter receives this adapter's whole catalog list, which it forwards to the
        // edit screen as "datalist", and only this catalog's to-dos as its rows.
        ItemTaskAdapter adapter = new ItemTaskAdapter(activity, getData());
        // With no to-dos the container is hidden and the new adapter gets no data, but it is still
        // attached below.
        if (StringUtils.isNotEmptyList(b.getTodo_list())) {
            hoidView.ll.setVisibility(View.VISIBLE);
            adapter.setData(b.getTodo_list());
        } else {
            hoidView.ll.setVisibility(View.GONE);
        }
        // A new adapter and a new layout manager are installed on every bind, replacing those left
        // by the previous item bound to this recycled holder.
        hoidView.rvList.setAdapter(adapter);
        hoidView.rvList.setLayoutManager(new LinearLayoutManager(activity));
    }

    public class MyHoidView extends RecyclerView.ViewHolder {

        private View itemView;

        @BindView(R.id.tv_title) public TextView title;

        @BindView(R.id.tv_color) public TextView color;

        @BindView(R.id.rv_list) public RecyclerView rvList;

        @BindView(R.id.ll) public RelativeLayout ll;

        public MyHoidView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
