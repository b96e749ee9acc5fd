/*
 * Shows a vertical list of case media, each a picture that is scaled to the screen width and shows
 * a play icon when the item has a video link. bindItem starts an async bitmap load whose result is
 * applied only if the holder has not been rebound since. Tapping plays the video, or opens a
 * full-screen pager over every item's large photo starting at the tapped one. The videos field
 * holds the latest data list so the click handler can build that photo list.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.VideoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.sample.ImagePagerActivity;

public class CaseProdsAdapter extends BaseRecyclerAdapter<VideoBean> {
    private Activity activity;
    /**
     * Replaced with the base adapter's data on each bind; openImage reads it to list every photo.
     */
    private List<VideoBean> videos = new ArrayList<>();

    public CaseProdsAdapter(Activity mContext) {
        this.activity = mContext;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        final MyHoidView hoidView = (MyHoidView) holder;
        // An empty list or a null item returns before anything is bound, leaving the recycled
        // views as they were.
        if (StringUtils.isEmptyList(getData()) || StringUtils.isNull(getData().get(position))) {
            return;
        }
        // Stored so that later clicks see the current list.
        videos = getData();
        final VideoBean bean = videos.get(position);

        if (bean == null) {
            return;
        }
        // A non-empty link marks the item as a video, which decides both the play icon and the tap
        // action.
        final String videoLink = bean.getLink();
        if (StringUtils.isNotEmptyString(videoLink)) {
            hoidView.imgBofang.setVisibility(View.VISIBLE);
        } else {
            hoidView.imgBofang.setVisibility(View.GONE);
        }
        PhotosBean mBean = bean.getPhoto();
        // A fresh object tagged on the view identifies this bind; the callback compares by
        // identity, so a load finishing after the holder is rebound is ignored.
        final Object loadToken = new Object();
        hoidView.img.setTag(R.id.img, loadToken);
        ImageManager.getInstance().loadBitmapFitCenterCached(activity, mBean.getThumbnail(), response -> {
            if (hoidView.img.getTag(R.id.img) == loadToken) {
                showImage(hoidView, response);
            }
        });
        // The position captured here is the one at bind time and is used as the start index in the
        // pager.
        hoidView.img.setOnClickListener(view -> openImage(videoLink, position, view));
    }


    private void showImage(MyHoidView hoidView, Bitmap response) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) hoidView.img.getLayoutParams();
        // Height is scaled to keep the aspect ratio: a 600x400 bitmap with 990px available gives
        // 400*990/600 = 660px; integer division drops any fraction.
        int imgWidth = response.getWidth();
        int imgHeight = response.getHeight();
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        // Takes 30dp off the screen width, e.g. 1080 - 90 = 990px at a density of 3.
        screenWidth = screenWidth - ScreenUtils.dp2px(activity, 30);
        layoutParams.height = imgHeight * screenWidth / imgWidth;
        layoutParams.width = screenWidth;
        hoidView.img.setLayoutParams(layoutParams);
        hoidView.img.setImageBitmap(response);
        // The view is already sized to the bitmap's ratio, so center-crop fills it without visible
        // cropping, apart from rounding.
        hoidView.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @SensorsDataInstrumented
    private void openImage(final String videoLink, final int position, View view) {

        // Video items play the link and do not open the photo pager.
        if (StringUtils.isNotEmptyString(videoLink)) {
            UserManager.playVideo(activity, videoLink);
        } else {
            String[] photos = {};
            List<String> bigUrls = new ArrayList<>();
            // Collects the large photo path of every item, not just the tapped one, so the pager
            // can swipe through all of them.
            for (int i = 0; i < videos.size(); i++) {
                bigUrls.add(videos.get(i).getPhoto().getPath());
            }
            if (StringUtils.isNotEmptyList(bigUrls)) {
                // If the list is empty, photos stays a zero-length array.
                photos = bigUrls.toArray(new String[bigUrls.size()]);
            }
            Intent intent = new Intent(activity, ImagePagerActivity.class);
            intent.putExtra("image_urls", photos);
            // The tapped position selects the starting page among image_urls.
            intent.putExtra("image_index", position);
            activity.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.case_pics, viewGroup, false);
        MyHoidView hoidView = new MyHoidView(view);
        return hoidView;
    }

    public class MyHoidView extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.img_bofang)
        public ImageView imgBofang;
        /**
         * Keeps the whole item view; bindItem sets the click listener on img, not on this view.
         */
        public View rootView;


        public MyHoidView(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }

}
