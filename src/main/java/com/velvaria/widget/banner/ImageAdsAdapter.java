/*
 * Binds each AdsBean in a banner's list to an image page, loading the ad photo's path into the
 * holder's image view with Glide and cropping it to fill the page.
 */
package com.velvaria.widget.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velvaria.entity.AdsBean;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * Banner pages showing the pictures of ads.
 */
public class ImageAdsAdapter extends BannerImageAdapter<AdsBean> {

    private final Context context;

    public ImageAdsAdapter(Context context, List<AdsBean> ads) {
        super(ads);
        this.context = context;
    }

    @Override
    public void onBindView(BannerImageHolder holder, AdsBean data, int position, int size) {
        // The scale type is set on every bind because banner holders are reused across pages. An
        // ad without a photo starts no load, so the view keeps whatever it showed before.
        holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (data.getPhoto() != null) {
            Glide.with(context).load(data.getPhoto().getPath()).into(holder.imageView);
        }
    }
}
