/*
 * Lists HomeGuangGaoWei entries in the shared three-line item_home_text_row layout, with each
 * entry's title on the first line and the other two lines left empty. The list is kept by
 * reference, so the caller's changes to it show once notifyDataSetChanged is called on this
 * adapter.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.HomeGuangGaoWei;

import java.util.List;

/**
 * The hot-topic headlines of the home page's selected feed, one title a headline.
 */
public class HomePageHotHuaTiAdapter extends BaseAdapter {

    private final Context context;
    private final List<HomeGuangGaoWei> data;

    public HomePageHotHuaTiAdapter(Context context, List<HomeGuangGaoWei> data) {
        this.context = context;
        this.data = data;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_text_row, parent, false);
        }
        // Only the title is shown; the description and extra lines are set to empty text, so these
        // rows show nothing there.
        HomeGuangGaoWei item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_row_desc)).setText("");
        ((TextView) convertView.findViewById(R.id.tv_row_extra)).setText("");
        return convertView;
    }
}
