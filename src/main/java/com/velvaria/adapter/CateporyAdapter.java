/*
 * Shows category entries, each with a thumbnail, title, view and comment counts and a description.
 * The adapter starts with an empty list, and updateList swaps in the caller's list by reference.
 * getView then reads the item at each position and binds it into a recycled row whose views are
 * held by a HotThreadsHolder in the tag.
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
import com.velvaria.entity.CategoryFragmentEntity;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class CateporyAdapter extends BaseAdapter {

    private ArrayList<CategoryFragmentEntity> list = new ArrayList<CategoryFragmentEntity>();
    Context mContext;

    public CateporyAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only replaces the reference, without notifying observers, so the caller must call
     * notifyDataSetChanged for the list to redraw. Passing null makes getCount throw
     * NullPointerException.
     */
    public void updateList(ArrayList<CategoryFragmentEntity> data) {
        this.list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The item is fetched before the view is resolved, so a position outside the list throws
        // before any inflation happens.
        CategoryFragmentEntity data = list.get(position);
        HotThreadsHolder holder = null;
        if (convertView == null) {
            holder = new HotThreadsHolder();
            convertView = Utils.LoadXmlView(mContext, R.layout.category_fragment_list_item);
            ViewUtils.inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (HotThreadsHolder) convertView.getTag();
        }
        // Every field is rebound on every call, which keeps a reused row from showing the previous
        // item's image or counts.
        ImageUtils.loadImage(Tools.getTopicPhotoOption(), holder.category_item_image, data.getThumb(), null);
        holder.category_item_title.setText(data.getTitle());
        holder.category_item_praise_count.setText(data.getViews());
        holder.category_item_comment_count.setText(data.getComments());
        holder.category_item_content.setText(data.getDesc());
        return convertView;
    }

    class HotThreadsHolder {
        @ViewInject(R.id.category_item_image)
        public ImageView category_item_image;

        @ViewInject(R.id.category_item_content)
        public TextView category_item_content;

        @ViewInject(R.id.category_item_title)
        public TextView category_item_title;

        @ViewInject(R.id.category_item_praise_count)
        public TextView category_item_praise_count;

        @ViewInject(R.id.category_item_comment_count)
        public TextView category_item_comment_count;

    }
}
