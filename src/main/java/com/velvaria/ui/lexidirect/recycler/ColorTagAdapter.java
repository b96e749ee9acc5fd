package com.velvaria.ui.lexidirect.recycler;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.DirectTagsBean;

import java.util.List;

/**
 * Grid of the colour tags on the gallery screens: a swatch per tag, in the colour its alias names
 * (e.g. "#ff0000"), with its name for tags without a colour such as "all". The selected one is
 * ringed.
 */
public class ColorTagAdapter extends TagStyleAdapter {

    public ColorTagAdapter(Context context, List<DirectTagsBean.TagsBean> tags) {
        super(context, tags);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.direct_gallery_color_grid_item, parent, false);
        }
        DirectTagsBean.TagsBean tag = getItem(position);
        View swatch = convertView.findViewById(R.id.view_color);
        TextView name = convertView.findViewById(R.id.tv_tag_name);
        int color = parseColor(tag.getTag_alias());
        if (color != 0) {
            swatch.setBackgroundColor(color);
            name.setText("");
        } else {
            swatch.setBackgroundColor(Color.TRANSPARENT);
            name.setText(tag.getTag_name());
        }
        convertView.setBackgroundResource(isSelected(position) ? R.drawable.shape_dc1414_ring : 0);
        return convertView;
    }

    private static int parseColor(String alias) {
        if (alias == null || !alias.startsWith("#")) {
            return 0;
        }
        try {
            return Color.parseColor(alias);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
