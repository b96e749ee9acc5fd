/*
 * Lists ReMenTuijian threads in the shared item_home_text_row layout, with the title on the first
 * line, the poster's nick name on the second and the view count on the third. The list is held by
 * reference and replaced only through setData.
 */
package com.velvaria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.ReMenTuijian;

import java.util.List;

/**
 * The recommended threads of the wedding etiquette page: title, author and views.
 */
public class ReMenTuijianAdapter extends BaseAdapter {

    private List<ReMenTuijian> data;
    private final Context context;

    public ReMenTuijianAdapter(List<ReMenTuijian> data, Context context, Activity activity) {
        this.data = data;
        this.context = context;
    }

    /**
     * Only swaps the reference; redrawing the rows from the new list needs a call to
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<ReMenTuijian> data) {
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
        // All three lines are rewritten on each bind, so a recycled row carries nothing over from
        // its previous thread.
        ReMenTuijian item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_row_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_row_desc)).setText(item.getNick_name());
        ((TextView) convertView.findViewById(R.id.tv_row_extra)).setText(item.getViews());
        return convertView;
    }
}
