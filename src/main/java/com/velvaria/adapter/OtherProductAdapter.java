/*
 * Shows OtherProduct entries as cells with photo, title, price and view count, capped at four
 * cells however long the list is.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.OtherProduct;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class OtherProductAdapter extends BaseAdapter {
    /**
     * Empty until updateList is called, so the adapter shows no cells before then.
     */
    private ArrayList<OtherProduct> list = new ArrayList<>();
    Context mContext;

    public OtherProductAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Keeps the caller's list itself rather than a copy, so later changes made by the caller are
     * seen on the next count or bind.
     */
    public void updateList(ArrayList<OtherProduct> data) {
        list=data;
    }
    @Override
    public int getCount() {
        // Caps the cell count at four: 6 products give 4 cells, 3 give 3 and 0 give 0; getItem and
        // getView are only asked for those positions.
        return list.size() <= 4 ? list.size() : 4;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OtherProductHolder idHolder = null;
        final OtherProduct data = list.get(i);
        if (view == null) {
            idHolder = new OtherProductHolder();
            view = Utils.LoadXmlView(mContext, R.layout.businesses_sets_item);
            ViewUtils.inject(idHolder, view);
            view.setTag(idHolder);
        } else {
            idHolder = (OtherProductHolder)view.getTag();
        }
        // Icon option 0 is passed to the image loader for every product photo.
        ImageUtils.loadImage(Tools.getIconOption(0), idHolder.businesses_sets_image, data.getPhoto(), null);
        idHolder.businesses_sets_text.setText(data.getTitle());
        // Price is shown after a yuan sign, for example "￥199" for a price of 199.
        idHolder.businesses_sets_price.setText("￥"+data.getPrice());
        idHolder.businesses_sets_collection.setText(data.getViews_num());
        return view;
    }

    class OtherProductHolder {
        @ViewInject(R.id.businesses_sets_image)
        public ImageView businesses_sets_image;
        @ViewInject(R.id.businesses_sets_text)
        public TextView businesses_sets_text;
        @ViewInject(R.id.businesses_sets_price)
        public TextView businesses_sets_price;
        @ViewInject(R.id.businesses_sets_collection)
        public TextView businesses_sets_collection;
    }
}
