/*
 * Shows HotKeyEntity.HotKey items as search tags from item_search_keyword_tag, with each tag's
 * text taken from the item's hot_key field. The list is held by reference; setData replaces it and
 * notifies so the tags are redrawn.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.home.HotKeyEntity;

import java.util.List;

/**
 * The hot keywords of the search entry, one tag a keyword.
 */
public class HotSearchAdapter extends BaseAdapter {

    private List<HotKeyEntity.HotKey> data;
    private final Context context;

    public HotSearchAdapter(List<HotKeyEntity.HotKey> data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Passing null empties the tag view, because getCount counts a null list as 0.
     */
    public void setData(List<HotKeyEntity.HotKey> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each tag needs a single TextView lookup, so rows are inflated only when none can be
        // reused and otherwise just get new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_keyword_tag, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_keyword)).setText(data.get(position).getHot_key());
        return convertView;
    }
}
