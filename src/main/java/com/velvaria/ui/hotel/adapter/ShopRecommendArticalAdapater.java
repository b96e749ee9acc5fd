/*
 * Shows article entries as rows with a title and a view count. onCreateItemViewHolder takes the
 * context from the parent and inflates the row. bindItem re-reads getData each time, skips an
 * empty list or a null entry, and writes the title and the count text. context is set only when a
 * holder is created.
 */
package com.velvaria.ui.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.LiveshowChannelEntity;

import app.list.base.BaseRecyclerAdapter;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopRecommendArticalAdapater extends BaseRecyclerAdapter<LiveshowChannelEntity.TopsBean> {

    public Context context;
    /**
     * Reassigned from getData on every bind, so it mirrors the base adapter's current list.
     */
    public List<LiveshowChannelEntity.TopsBean> articleList = new ArrayList<>();

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {

        // An empty list returns before any text is set, so a reused holder keeps its earlier text.
        if (StringUtils.isEmptyList(getData())) {
            return;
        }
        articleList = getData();

        final LiveshowChannelEntity.TopsBean articalItem = articleList.get(position);
        if (articalItem == null) {
            return;
        }
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.txtArtical.setText(articalItem.getArticle_tilte());

        // The count is joined with the suffix by string concatenation, e.g. 120 views gives
        // "120人浏览".
        viewHolder.txtCount.setText(articalItem.getViews() + "人浏览");


    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The context is taken from the parent here; the class has no constructor that sets it.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_recommend_artical,
                parent, false);
        return new ViewHolder(view);
    }

    /**
     * Static, so unlike MyVHolder it holds no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtArtical)
        public TextView txtArtical;
        @BindView(R.id.txtCount)
        public TextView txtCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
