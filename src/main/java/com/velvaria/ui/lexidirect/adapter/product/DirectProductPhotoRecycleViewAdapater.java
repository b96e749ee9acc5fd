/*
 * Shows the photos and captions of one area. In album mode, a tap opens a full-screen pager over
 * the photos of every area. The constructor flattens all areas' photos into one list and computes
 * photoOffset, the index in that list where this area's photos start. onBindViewHolder sizes and
 * loads each photo and shows or hides its caption. On a tap it passes the flattened list, and
 * photoOffset plus the row position, to ImagePagerProductActivity. getItemCount counts only the
 * entries passed in as this area's list.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.AreasBean;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.PhotosEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.AppCache;
import app.util.ImageManager;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.sample.ImagePagerProductActivity;

public class DirectProductPhotoRecycleViewAdapater extends RecyclerView.Adapter<DirectProductPhotoRecycleViewAdapater.MyViewHolder> {

    /**
     * Entries for this area, one per row.
     */
    private List<PhotosEntity> photosEntities = new ArrayList<>();

    private List<AreasBean> areas = new ArrayList<>();

    /**
     * Photos of all areas, in area order. This list is sent to the pager on a tap.
     */
    private List<PhotosEntity> photos = new ArrayList<>();

    private Context context;

    private int parentPosition = 0;

    /**
     * Number of photos in the areas before parentPosition.
     */
    private int photoOffset = 0;

    /**
     * Set only by the constructor, so either every row gets a click listener or none does.
     */
    private boolean isAlbum = true;

    public DirectProductPhotoRecycleViewAdapater(Context mContext, List<PhotosEntity> mPhotosEntityList, List<AreasBean> areasBeanList, int parentPosition, boolean isAlbum) {
        this.context = mContext;
        this.photosEntities = mPhotosEntityList;
        this.areas = areasBeanList;
        this.parentPosition = parentPosition;
        this.isAlbum = isAlbum;
        photos.clear();

        // Each area's getPhotos() must be non-null for addAll.
        for (int i = 0; i < areasBeanList.size(); i++) {
            photos.addAll(areasBeanList.get(i).getPhotos());
        }

        photoOffset = 0;

        // Example: areas with 3, 5 and 2 photos and parentPosition 2 give 3 + 5 = 8, so row 1
        // opens the pager at index 9. parentPosition must not exceed the number of areas, or
        // get(i) throws IndexOutOfBoundsException.
        for (int i = 0; i < parentPosition; i++) {
            photoOffset = photoOffset + areasBeanList.get(i).getPhotos().size();
        }

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry returns before the holder is changed.
        if (photosEntities.get(position) == null) {
            return;
        }

        PhotosBean photo = photosEntities.get(position).getPhoto();
        if (photo != null) {
            holder.img.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = holder.img.getLayoutParams();
            // Both sizes must be integer strings, because Integer.parseInt throws
            // NumberFormatException otherwise.
            int width = Integer.parseInt(photo.getWidth());
            int height = Integer.parseInt(photo.getHeight());
            int screenWidth = 0;
            // A zero width is replaced by 192dp so the division below has a nonzero divisor. Both
            // branches use the screen width minus 30dp.
            if (width == 0) {
                screenWidth = AppCache.getScreenWidth() - ScreenUtils.dp2px(context, 30.0F);
                width = ScreenUtils.dp2px(context, 192.0F);
            } else {
                screenWidth = AppCache.getScreenWidth() - ScreenUtils.dp2px(context, 30.0F);
            }
            // Example at density 3 on a 1080-pixel screen: screenWidth is 990, and a 600 x 400
            // photo gives 400 * 990 / 600 = 660. A width of 0 with height 400 gives 400 * 990 /
            // 576 = 687.
            params.height = height * screenWidth / width;
            params.width = screenWidth;
            holder.img.setLayoutParams(params);
            // The thumbnail is loaded straight into the image, with the holder_mj_normal drawable.
            ImageManager.getInstance().loadImageWithListener(context, photo.getThumbnail(), holder.img, R.drawable.holder_mj_normal);
        } else {
            // Clears and removes the image so a reused row shows no earlier photo and takes no
            // space.
            holder.img.setImageDrawable(null);
            holder.img.setVisibility(View.GONE);
        }

        // The caption row appears only for a non-empty description.
        if (StringUtils.isNotEmpty(photosEntities.get(position).getDesc())) {
            holder.llDesc.setVisibility(View.VISIBLE);
            holder.tvContent.setText(photosEntities.get(position).getDesc());

        } else {
            holder.llDesc.setVisibility(View.GONE);
        }

        if (isAlbum) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, ImagePagerProductActivity.class);
                    // The flattened list is cast to Serializable for the extra, so its elements
                    // must be serializable for the intent to carry it.
                    intent.putExtra("photosEntities", (Serializable) photos);
                    // Converts the row index into an index in the flattened list of all areas.
                    intent.putExtra("image_index", photoOffset + position);
                    // Starts the pager from the context given to the constructor.
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_photo, parent,
                false));
    }

    @Override
    public int getItemCount() {
        return photosEntities.size();
    }


    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_desc)
        public LinearLayout llDesc;
        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.tv_content)
        public TextView tvContent;

        /**
         * Holds the same view passed to super and hides the inherited itemView field.
         */
        public View itemView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.itemView = view;
        }
    }


}
