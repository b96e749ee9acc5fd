/*
 * Each row binds one photo set from the LoadMoreAdapter data list: a cover chosen by coverOf, a
 * title and a photo count. A tap calls openPager, which puts the whole list into the DataCache
 * singleton and then starts GealleyImagePagerProductActivity. DirectGealleySlingAdapter reuses
 * coverOf, so both grids pick their pictures in the same way.
 */
package com.velvaria.ui.lexidirect.recycler;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
 * Photo sets of the gallery screens: each row shows a set's cover, title and photo count. A tap
 * opens the full-screen pager ("map" mode) on that set, with the whole list handed over through
 * DataCache.
 */
public class DirectGealleyMapAdapter extends LoadMoreAdapter<GalleyPhotosBean> {

    protected final Context context;
    /**
     * This field is protected and not final, so a subclass can change the "galleyType" extra while
     * the "type" extra stays "map".
     */
    protected String galleyType = "map";

    public DirectGealleyMapAdapter(Context context) {
        this.context = context;
    }

    public List<GalleyPhotosBean> getData() {
        return getDataList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.direct_gealley_map_item, parent, false);
        return new Holder(v);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final GalleyPhotosBean bean = getDataList().get(position);
        Holder h = (Holder) holder;
        PhotosBean cover = coverOf(bean);
        if (cover != null && cover.getPath() != null) {
            Glide.with(context).load(cover.getPath()).centerCrop().into(h.img);
        } else {
            // Holders are recycled, so a row with no cover must cancel any pending Glide load and
            // clear the image; otherwise it could show the previous row's picture.
            Glide.with(context).clear(h.img);
            h.img.setImageDrawable(null);
        }
        // The album title wins, and the plain title is the fallback even when that is also null.
        h.title.setText(bean.getAlbum_title() != null ? bean.getAlbum_title() : bean.getTitle());
        // The layout may lack tv_count, in which case findViewById gives null and the count is
        // skipped.
        if (h.count != null) {
            // A set with no photos list counts as its single photo. For example, 4 photos show
            // "4", a null list shows "1" and an empty list shows "0".
            int n = bean.getPhotos() != null ? bean.getPhotos().size() : 1;
            h.count.setText(String.valueOf(n));
        }
        h.itemView.setOnClickListener(v -> openPager(bean, position));
    }

    /**
     * The first entry's inner photo is used only when the list is non-empty and both that entry
     * and its photo are non-null. Otherwise the bean's own photo is used, which may be null. For
     * example, with photos [null, x] the method falls back to bean.getPhoto() and never looks at
     * x.
     */
    static PhotosBean coverOf(GalleyPhotosBean bean) {
        if (bean.getPhotos() != null && !bean.getPhotos().isEmpty() && bean.getPhotos().get(0) != null
                && bean.getPhotos().get(0).getPhoto() != null) {
            return bean.getPhotos().get(0).getPhoto();
        }
        return bean.getPhoto();
    }

    protected void openPager(GalleyPhotosBean bean, int position) {
        // The list travels through DataCache rather than the intent. It is stored before
        // startActivity, so it is in place when the pager starts.
        DataCache.getInstance().setData(getDataList());
        Intent intent = new Intent(context, GealleyImagePagerProductActivity.class);
        intent.putExtra("type", "map");
        intent.putExtra("galleyType", galleyType);
        intent.putExtra("position", position);
        // "position" picks the set in the list, and image_index 0 starts the pager on that set's
        // first picture.
        intent.putExtra("image_index", 0);
        intent.putExtra("photosGealley", bean);
        context.startActivity(intent);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView title;
        final TextView count;

        Holder(View v) {
            super(v);
            img = v.findViewById(R.id.img);
            title = v.findViewById(R.id.tv_title);
            count = v.findViewById(R.id.tv_count);
        }
    }
}
