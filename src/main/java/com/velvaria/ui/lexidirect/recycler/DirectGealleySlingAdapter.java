/*
 * Each grid tile shows the picture that DirectGealleyMapAdapter.coverOf picks for its item. A tap
 * stores the current list in DataCache and starts the pager in "sling" mode. galleyType is fixed
 * when the adapter is constructed and is passed on unchanged.
 */
package com.velvaria.ui.lexidirect.recycler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velvaria.R;
import com.velvaria.entity.GalleyPhotosBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.DataCache;

import java.util.List;

import uk.co.senab.photoview.sample.GealleyImagePagerProductActivity;

/**
 * Single pictures of the gallery screens, in a grid. A tap opens the full-screen pager ("sling"
 * mode) on that picture, with the whole list handed over through DataCache. galleyType tells
 * where the list comes from ("map", "myMap" or "search").
 */
public class DirectGealleySlingAdapter extends LoadMoreAdapter<GalleyPhotosBean> {

    private final Context context;
    private final String galleyType;

    public DirectGealleySlingAdapter(Context context, String galleyType) {
        this.context = context;
        this.galleyType = galleyType;
    }

    public List<GalleyPhotosBean> getData() {
        return getDataList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.direct_gealley_sling_item, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GalleyPhotosBean bean = getDataList().get(position);
        Holder h = (Holder) holder;
        PhotosBean photo = DirectGealleyMapAdapter.coverOf(bean);
        if (photo != null && photo.getPath() != null) {
            Glide.with(context).load(photo.getPath()).centerCrop().into(h.img);
        } else {
            // The image is cleared for recycled holders whose new item has no path, so that an
            // earlier tile's picture does not remain.
            Glide.with(context).clear(h.img);
            h.img.setImageDrawable(null);
        }
        // The list is stored in DataCache at tap time, not at bind time, so the pager receives
        // every item loaded up to the tap. The position is the one captured when the tile was
        // bound.
        h.itemView.setOnClickListener(v -> {
            DataCache.getInstance().setData(getDataList());
            Intent intent = new Intent(context, GealleyImagePagerProductActivity.class);
            intent.putExtra("type", "sling");
            intent.putExtra("galleyType", galleyType);
            intent.putExtra("position", position);
            // In this mode each list item is one picture, so the picture index equals the list
            // index. For example, tapping the seventh tile sends 6 for both "position" and
            // "image_index".
            intent.putExtra("image_index", position);
            context.startActivity(intent);
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;

        Holder(View v) {
            super(v);
            img = v.findViewById(R.id.img);
        }
    }
}
