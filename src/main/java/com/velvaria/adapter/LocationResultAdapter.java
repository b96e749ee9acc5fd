/*
 * Binds Tencent place suggestions (SuggestionData) into invitation_map_search_result rows, one row
 * per suggestion, through the BaseRecyclerAdapter hooks. onCreateItemViewHolder inflates a row and
 * wraps it in a ResultHolder, and bindItem fills that holder's two text views from the entry at
 * the same position in getData().
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.velvaria.R;

import app.core.util.StringUtils;
import app.list.base.BaseRecyclerAdapter;

/**
 * 婚宴地址搜索结果：每行显示建议地点的名称和所在区域。
 */
public class LocationResultAdapter extends BaseRecyclerAdapter<SuggestionResultObject.SuggestionData> {
    private final Context context;

    public LocationResultAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.invitation_map_search_result, parent, false);
        return new ResultHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        ResultHolder holder = (ResultHolder) viewHolder;
        SuggestionResultObject.SuggestionData data = getData().get(position);
        // A null entry returns without touching the row's text views.
        if (data == null) {
            return;
        }
        // A title or district that StringUtils.isEmpty treats as empty is shown as empty text.
        holder.place.setText(StringUtils.isEmpty(data.title) ? "" : data.title);
        holder.addr.setText(StringUtils.isEmpty(data.district) ? "" : data.district);
    }

    /**
     * Caches the row's two TextViews once, so binding does no view lookups.
     */
    static class ResultHolder extends RecyclerView.ViewHolder {
        final TextView place;
        final TextView addr;

        ResultHolder(View view) {
            super(view);
            place = view.findViewById(R.id.result_place);
            addr = view.findViewById(R.id.result_addr);
        }
    }
}
