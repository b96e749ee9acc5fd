/*
 * Supplies the tab views of a menu strip. It keeps a list of Menus, reports its size and items,
 * and builds or reuses one view per position that shows the menu's title.
 */
package com.velvaria.ui.weddinghotels.scroll;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.Menus;

import java.util.ArrayList;
import java.util.List;

/**
 * Items of the menu tab strip (MyHorizontalScrollView) of WeddingMenusListNew: one item a menu,
 * showing its title, with the underline that marks the chosen menu hidden.
 */
public class HorizontalScrollViewAdapter {
    private final Context context;
    private List<Menus> data = new ArrayList<Menus>();

    public HorizontalScrollViewAdapter(Context context, List<Menus> data) {
        this.context = context;
        setData(data);
    }

    public void setData(List<Menus> data) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing; a non-null
        // list is kept as given.
        this.data = data == null ? new ArrayList<Menus>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public Menus getItem(int position) {
        return data.get(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A passed-in view is reused, and only its text and underline are set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shops_menu_gallery_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.id_index_gallery_item_text)).setText(data.get(position).getTitle());
        convertView.findViewById(R.id.id_index_gallery_item_line).setVisibility(View.GONE);
        return convertView;
    }
}
