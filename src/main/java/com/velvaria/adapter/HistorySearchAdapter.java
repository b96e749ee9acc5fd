package com.velvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;

import java.util.List;

/**
 * Keywords searched before, one tag a keyword. The list is the caller's own, read live: the
 * caller changes it and calls notifyDataSetChanged.
 */
public class HistorySearchAdapter extends BaseAdapter {

    private final List<String> data;
    private final Context context;

    public HistorySearchAdapter(List<String> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public List<String> getData() {
        return data;
    }

    /** Shows the given entries in place of the current ones. */
    public void updateData(List<String> list) {
        if (list != data) {
            data.clear();
            if (list != null) {
                data.addAll(list);
            }
        }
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_keyword_tag, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_keyword)).setText(data.get(position));
        return convertView;
    }
}
