/*
 * Specializes GalleryBanner for HotelPhotos, supplying each item's photo field as its image URL
 * and exposing the gallery as an AdapterView.
 */
package com.velvaria.widget;

import android.content.Context;
import android.widget.AdapterView;

import com.velvaria.entity.HotelPhotos;

import java.util.List;

/**
 * Photo banner of the hotel detail page.
 */
public class PhotoBanner extends GalleryBanner<HotelPhotos> {

    public PhotoBanner(Context context, List<HotelPhotos> photos, int interval) {
        super(context, photos, interval);
    }

    @Override
    protected String getImageUrl(HotelPhotos item) {
        return item.getPhoto();
    }

    public AdapterView<?> getListView() {
        return getGallery();
    }

    /** Stops switching and frees the pictures. */
    public void release() {
        stop();
        // Runs after stop(), so the gallery is emptied only once switching has ended.
        getGallery().setAdapter(null);
    }
}
