/*
 * Shop-detail picture banner on top of GalleryBanner. Each BusinessesBanners item supplies its
 * image through getPhoto, and the two public methods pass the base class's start and gallery
 * through to callers.
 */
package com.velvaria.widget;

import android.content.Context;
import android.widget.AdapterView;

import com.velvaria.entity.BusinessesBanners;

import java.util.List;

/**
 * Picture banner of the shop detail page.
 */
public class BannerView extends GalleryBanner<BusinessesBanners> {

    public BannerView(Context context, List<BusinessesBanners> banners, int interval) {
        super(context, banners, interval);
    }

    @Override
    protected String getImageUrl(BusinessesBanners item) {
        return item.getPhoto();
    }

    public void startAutoScroll() {
        start();
    }

    public AdapterView<?> getAdapterView() {
        return getGallery();
    }
}
