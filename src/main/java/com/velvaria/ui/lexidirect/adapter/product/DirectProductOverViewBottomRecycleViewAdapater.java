/*
 * Shows a list of AdsBean ads as screen-wide images, each sized to its photo's declared
 * proportions, and opens the ad's destination on tap. onCreateItemViewHolder inflates
 * item_product_overview and stores the parent's context. bindItem later passes that context to the
 * image loader and to JumpRouter, so a holder must exist before any bind. Size strings are parsed
 * with parseDimension from DirectProductOverViewRecycleViewAdapater in the same package.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import android.content.Context;
import android.graphics.Bitmap;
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

import app.callback2.BitmapCallback;
import app.list.base.BaseRecyclerAdapter;
import app.util.AppCache;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectProductOverViewBottomRecycleViewAdapater extends BaseRecyclerAdapter<AdsBean> {

    /**
     * Assigned in onCreateItemViewHolder and null before the first holder is created.
     */
    private Context context;
    private List<AdsBean> items = new ArrayList<>();

    public DirectProductOverViewBottomRecycleViewAdapater() {

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_overview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewholder, final int position) {
        // Returns without touching the holder when StringUtils.isEmpty reports the data empty.
        if (StringUtils.isEmpty(getData())) {
            return;
        }
        items = getData();
        // Declared final so the click listener below can capture this ad.
        final AdsBean ads = items.get(position);
        if (ads == null) {
            return;
        }
        final ViewHolder holder = (ViewHolder) viewholder;

        PhotosBean photo = ads.getPhoto();
        if (photo != null) {
            ViewGroup.LayoutParams lp = holder.img.getLayoutParams();
            // Width and height arrive as strings. A size that does not parse, or a width that is
            // not positive, leaves the height as wrap_content.
            int width = DirectProductOverViewRecycleViewAdapater.parseDimension(photo.getWidth());
            // Example: a 1080-pixel screen with width "750" and height "500" gives 1080 * 500 /
            // 750 = 720 pixels. A height of "0" gives a height of 0.
            int height = DirectProductOverViewRecycleViewAdapater.parseDimension(photo.getHeight());
            lp.width = AppCache.getScreenWidth();
            // Multiplying before dividing keeps integer division from reducing the ratio to zero:
            // 500 / 750 alone would be 0.
            lp.height = width > 0 && height >= 0 ? lp.width * height / width : ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.img.setLayoutParams(lp);
            // The thumbnail is loaded with the holder_mj_normal drawable, and the callback puts
            // the decoded bitmap on this holder's image.
            ImageManager.getInstance().loadBitmapFitCenter(context, photo.getThumbnail(), R.drawable.holder_mj_normal, new BitmapCallback() {
                @Override
                public void callback(Bitmap bitmap) {
                    holder.img.setImageBitmap(bitmap);
                }
            });
        }
        // The listener is set even when the ad has no photo, so every bound ad responds to taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // JumpRouter chooses the destination from the ad's own data.
                JumpRouter.handleAdsJumpDefault(context, ads);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


    }


    /**
     * This is a static class, so holders keep no reference to the adapter.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        public ImageView img;

        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

}
