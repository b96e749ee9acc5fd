/*
 * Backs a home-page menu grid with a list of AdsBean entries, each shown as a title and a
 * thumbnail. Cells are recycled by keeping a ButterKnife-bound ViewHolder in the view's tag.
 * Tapping a cell routes to the entry at that position through ActivityRouter. The hosting fragment
 * supplies the context and scopes the image loading.
 */
package com.velvaria.ui.homepage.adapter;

import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.collection.GrowingIO;
import com.velvaria.R;
import com.velvaria.utils.AppConfig;
import com.velvaria.entity.AdsBean;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

//菜单
public class HomeMenuItemAdapter extends BaseAdapter {

    /**
     * Starts as an empty list so getCount is 0 before setAds is first called.
     */
    private List<AdsBean> ads;
    private Fragment fragment;


    public HomeMenuItemAdapter(Fragment fragment) {
        super();
        this.fragment = fragment;
        ads = new ArrayList<>();
    }


    /**
     * Replaces the list reference rather than copying it, then asks the grid to redraw.
     */
    public void setAds(List<AdsBean> ads) {
        this.ads = ads;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public Object getItem(int position) {
        return ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A new cell is inflated and its holder stored in the tag; a recycled cell reuses the
        // holder from the tag.
        if (convertView == null) {

            convertView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.homepage_select_grid_items, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        AdsBean adsBean = ads.get(position);
        if (adsBean != null) {
            holder.title.setText(adsBean.getTitle());

            // The thumbnail loads against the fragment, with holder_mj_small shown as the
            // placeholder.
            ImageLoader.getInstance().display(fragment, adsBean.getPhoto().getThumbnail(),holder.image, R.drawable.holder_mj_small);

            // Analytics content is attached only when GrowingIO is enabled in AppConfig and the
            // title has text.
            if (AppConfig.enableGrowingIO && CheckUtils.isNotBlank(adsBean.getTitle())) {
                GrowingIO.setViewContent(holder.rootView, adsBean.getTitle());
            }
        }

        // The click handler is set again on each call, so a recycled cell routes to its current
        // position.
        holder.rootView.setOnClickListener(view -> onAdClick(position, view));

        return convertView;
    }

    /**
     * Checks that the list is not empty and the entry is not null again at tap time, since setAds
     * may have changed the list after the cell was drawn.
     */
    final void onAdClick(int position, View view) {

        if (CheckUtils.isNotEmpty(ads) && ads.get(position) != null) {

            ActivityRouter.route(fragment.getContext(), ads.get(position));
        }
    }

    /**
     * Holds a cell's views so that recycled cells skip the lookups by id.
     */
    class ViewHolder {
        View rootView;
        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.image)
        ImageView image;

        @BindView(R.id.layout)
        LinearLayout layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            rootView = view;
        }
    }
}
