/*
 * Fills each banner page with one PhotosEntity, using Glide to load the photo's path into the
 * page's image view, centre-cropped to fill it.
 */
package com.velvaria.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvaria.entity.PhotosEntity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages showing a product's photos.
 */
public class ImagePhotoEntitysAdapter extends BannerImageAdapter<PhotosEntity> {

    private final Context context;

    public ImagePhotoEntitysAdapter(Context context, List<PhotosEntity> photos) {
        super(photos);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, PhotosEntity data, int position, int size) {
        // Holders are reused as pages turn, so the scale type is set again on each bind. When the
        // entity has no photo, nothing is loaded and the view keeps its earlier image.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (data.getPhoto() != null) {
            Glide.with(context).load(data.getPhoto().getPath()).into(holder.imageView);
        }
    }
}
