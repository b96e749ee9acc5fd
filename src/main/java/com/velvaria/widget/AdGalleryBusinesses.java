/*
 * Shows shop pictures in a rotating banner built on GalleryBanner, which takes the banner list and
 * the switching interval. The subclass supplies each banner's photo address and keeps older names
 * for the base class's view, start and gallery accessors.
 */
package com.velvaria.widget;

import android.content.Context;
import android.view.View;
import android.widget.Gallery;

import com.velvaria.entity.BusinessesBanners;

import java.util.List;

/**
 * Picture banner of the older shop detail page.
 */
public class AdGalleryBusinesses extends GalleryBanner<BusinessesBanners> {

    public AdGalleryBusinesses(Context context, List<BusinessesBanners> banners, int interval) {
        super(context, banners, interval);
    }

    @Override
    protected String getImageUrl(BusinessesBanners item) {
        return item.getPhoto();
    }

    public View getLayout() {
        return getView();
    }

    public void startAutoSwitch() {
        start();
    }

    public Gallery getmAdGallery() {
        return getGallery();
    }
}
