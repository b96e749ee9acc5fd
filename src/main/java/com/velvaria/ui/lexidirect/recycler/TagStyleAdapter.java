/*
 * A parallel list of "true"/"false" flags, one per tag, records the selection. setSelected
 * rewrites the flags and refreshes the grid, and getView colours each tag name from its flag: red
 * when selected, dark grey otherwise.
 */
package com.velvaria.ui.lexidirect.recycler;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.DirectTagsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the style tags on the gallery screens. One tag is marked selected ("true"); the others
 * are cleared whenever a new one is chosen.
 */
public class TagStyleAdapter extends BaseAdapter {

    protected final Context context;
    protected final List<DirectTagsBean.TagsBean> tags;
    protected final List<String> selected = new ArrayList<>();

    public TagStyleAdapter(Context context, List<DirectTagsBean.TagsBean> tags) {
        this.context = context;
        // A null tags list becomes an empty one, so getCount returns 0 and the flags list stays
        // empty.
        this.tags = tags != null ? tags : new ArrayList<DirectTagsBean.TagsBean>();
        for (int i = 0; i < this.tags.size(); i++) {
            // The first tag starts selected; an empty list starts with nothing selected.
            selected.add(i == 0 ? "true" : "false");
        }
    }

    /** Marks the tag at position with flag ("true" selects it) and clears the others. */
    public void setSelected(int position, String flag) {
        for (int i = 0; i < selected.size(); i++) {
            selected.set(i, "false");
        }
        // A position out of range still clears every flag and refreshes, leaving no tag selected.
        // A flag other than "true" has the same result.
        if (position >= 0 && position < selected.size()) {
            selected.set(position, flag);
        }
        notifyDataSetChanged();
    }

    /**
     * This is an alias of setSelected with the same effect.
     */
    public void setSelectedItem(int position, String flag) {
        setSelected(position, flag);
    }

    protected boolean isSelected(int position) {
        // Positions past the end of the flags list count as not selected instead of throwing.
        return position < selected.size() && "true".equals(selected.get(position));
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public DirectTagsBean.TagsBean getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is; its text and colour are set again on every call, so
        // no earlier state carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.direct_gallery_tag_grid_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_tag_name);
        name.setText(getItem(position).getTag_name());
        name.setTextColor(isSelected(position) ? Color.parseColor("#dc1414") : Color.parseColor("#333333"));
        return convertView;
    }
}
