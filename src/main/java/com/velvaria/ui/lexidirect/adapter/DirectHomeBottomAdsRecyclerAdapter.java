/*
 * Shows a list of ads as full-width images and opens an ad's target when its row is tapped. Each
 * image is sized to the screen width, with its height scaled from the photo's reported width and
 * height. Rows come from BaseRecyclerAdapter's data, and each row holds one image view.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.AdsBean;
import com.velvaria.entity.PhotosBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.util.AppCache;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.core.util.StringUtils;

public class DirectHomeBottomAdsRecyclerAdapter extends BaseRecyclerAdapter<AdsBean> {
    private Context context;

    public DirectHomeBottomAdsRecyclerAdapter(Context mContext) {
        this.context = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_direct_home_bottom_ads, parent, false));
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder holder, int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // Empty data, or an empty entry at this position, leaves the row untouched.
        if (StringUtils.isEmptyList(getData()) || StringUtils.isEmptyObject(getData().get(position))) {
            return;
        }
        final AdsBean bean = getData().get(position);
        if (bean == null) {
            return;
        }
        int maxWidth = AppCache.getScreenWidth();
        PhotosBean photosBean = bean.getPhoto();
        if (photosBean != null) {
            ViewGroup.LayoutParams layoutParams = viewHolder.ivImg.getLayoutParams();

            // A width or height string that is null or unparsable throws NumberFormatException. It
            // is caught and printed, and that value stays 0.
            int imgWidth = 0;
            int imgHeight = 0;
            try {
                imgWidth = Integer.parseInt(photosBean.getWidth());
                imgHeight = Integer.parseInt(photosBean.getHeight());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A width or height of 0 or less keeps the height the params already had and avoids
            // dividing by zero.
            if (imgWidth > 0 && imgHeight > 0) {
                // Multiplying before dividing keeps precision. A 750 by 300 photo on a 1080-wide
                // screen gives 300 * 1080 / 750 = 432, whereas 1080 / 750 computed first would
                // truncate to 1 and give 300.
                layoutParams.height = imgHeight * maxWidth / imgWidth;
            }
            // The width is set to the screen width even when the height was left as it was.
            layoutParams.width = maxWidth;
            viewHolder.ivImg.setLayoutParams(layoutParams);
            ImageManager.getInstance().loadFitCenterImageWithPlaceholder(context, photosBean.getThumbnail(), viewHolder.ivImg, R.drawable.holder_mj_normal);

        }
        // A row without a photo still gets the click handler.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                JumpRouter.handleAdsJumpDefault(context, bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_content_pic)
        public ImageView ivImg;
        public View rootView;

        public MyViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
