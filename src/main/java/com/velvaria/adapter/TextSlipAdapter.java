/*
 * Lists HomePageTextSlipItems in the shared item_home_text_row layout, with the nick name on the
 * first line, the content on the second and the create time on the third.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.HomePageTextSlipItems;

import java.util.List;

/**
 * The dynamics list of the home page: who posted, what, and when.
 */
public class TextSlipAdapter extends BaseAdapter {

    private List<HomePageTextSlipItems> items;
    private final Context context;

    public TextSlipAdapter(List<HomePageTextSlipItems> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Replaces the reference only; the rows follow the new list once notifyDataSetChanged is
     * called on this adapter.
     */
    public void setItems(List<HomePageTextSlipItems> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields no rows rather than an error.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_text_row, parent, false);
        }
        // All three lines are set on every bind, so a reused row never keeps text from the item it
        // showed before.
        HomePageTextSlipItems item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(item.getNick_name());
        ((TextView) convertView.findViewById(R.id.tv_row_desc)).setText(item.getContent());
        ((TextView) convertView.findViewById(R.id.tv_row_extra)).setText(item.getCreate_time());
        return convertView;
    }
}
