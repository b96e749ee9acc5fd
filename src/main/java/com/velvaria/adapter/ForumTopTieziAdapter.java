/*
 * Shows a list of strings, one forum_top_tiezi_item row each, with the string as the row's title;
 * the list is held by reference and never swapped.
 */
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
 * Rows of the forum's pinned ("置顶") posts list: one line of text each.
 */
public class ForumTopTieziAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> lists;

    public ForumTopTieziAdapter(Context context, List<String> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is recycled; since the row holds just the title,
        // resetting the text is all that reuse needs.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_top_tiezi_item, parent, false);
        }
        TextView title = (TextView) convertView.findViewById(R.id.forum_top_tiezi_title);
        title.setText(lists.get(position));
        return convertView;
    }
}
