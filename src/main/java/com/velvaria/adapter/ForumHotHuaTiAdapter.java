/*
 * Feeds a list or grid with rows inflated from forum_hot_huati_item, each filled from one
 * RetdtsBean: its title as text and its thumb URL loaded into the image by Glide. The list is held
 * by reference, and updateList swaps it for another and asks the view to redraw.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velvaria.R;
import com.velvaria.entity.HttpAdvItemsEnity;

import java.util.List;

/**
 * The forum home's strip of hot topics (话题): each an advert picture with its title.
 */
public class ForumHotHuaTiAdapter extends BaseAdapter {

    private final Context context;
    private List<HttpAdvItemsEnity.RetdtsBean> retdts;

    public ForumHotHuaTiAdapter(Context context, List<HttpAdvItemsEnity.RetdtsBean> retdts) {
        this.context = context;
        this.retdts = retdts;
    }

    /**
     * Replaces the held list outright, null included (getCount then reports 0), and notifies so
     * the attached view rebuilds its rows.
     */
    public void updateList(List<HttpAdvItemsEnity.RetdtsBean> list) {
        this.retdts = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return retdts == null ? 0 : retdts.size();
    }

    @Override
    public Object getItem(int position) {
        return retdts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when the view offers none to recycle; a recycled row is refilled
        // in full below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_hot_huati_item, parent, false);
        }
        HttpAdvItemsEnity.RetdtsBean item = retdts.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.forum_hot_huati_image);
        TextView title = (TextView) convertView.findViewById(R.id.forum_hot_huati_title);
        title.setText(item.getTitle());
        // When thumb is null or empty, Glide is given a null model, which clears the image, so a
        // recycled row does not keep the previous topic's picture.
        if (item.getThumb() != null && item.getThumb().length() > 0) {
            Glide.with(context).load(item.getThumb()).into(image);
        } else {
            Glide.with(context).load((String) null).into(image);
        }
        return convertView;
    }
}
