/*
 * Shows a list of icon entries, each drawn as an image with a title. An item may be a DirectBean,
 * drawn from a local image resource, or an AdsBean, whose image is loaded from its photo path. No
 * click handling is set here.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.DirectBean;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.core.util.StringUtils;

public class DirectIconsRecyclerAdapter extends BaseRecyclerAdapter<Object> {
    private Context context;

    public DirectIconsRecyclerAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.direct_fragment_home_tag_items, parent, false));
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Rows whose data list is empty, or whose entry is empty, are left as they are.
        if (StringUtils.isEmptyList(getData()) || StringUtils.isEmptyObject(getData().get(position))) {
            return;
        }
        // The home's fixed entries come as DirectBean, with a local icon.
        if (getData().get(position) instanceof DirectBean) {
            // DirectBean rows return early, so the remote image load below never overwrites their
            // local icon.
            DirectBean entry = (DirectBean) getData().get(position);
            viewHolder.img.setImageResource(entry.getIconSrc());
            viewHolder.tvTitle.setText(entry.getTitle());
            return;
        }
        // Any entry that is not a DirectBean is cast to AdsBean, so an item of another type throws
        // ClassCastException.
        final AdsBean bean = (AdsBean) getData().get(position);
        if (bean == null) {
            return;
        }
        ImageManager.getInstance().loadCenterCropImageCached(context, bean.getPhoto().getPath(), viewHolder.img);
        viewHolder.tvTitle.setText(bean.getTitle());


    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        public TextView tvTitle;
        @BindView(R.id.img)
        public ImageView img;
        public View rootView;

        public MyViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
