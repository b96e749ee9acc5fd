/*
 * Shows a horizontal row of photos and opens a person list filtered by role when a photo that
 * carries a role id is tapped. The constructor keeps the caller's list object itself. setPhotos
 * swaps in a new list and redraws every row. getItemCount treats a null list as zero items, and
 * onBindViewHolder reads an entry by position, loads its image or a placeholder, and sets or
 * clears the tap listener. getRoleName turns string role codes into display labels.
 */
package com.velvaria.ui.liveshow.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.PhotosBean;
import com.velvaria.ui.liveshow.activity.WedPersonListActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ImageManager;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WedRecommendHorizontalRecycleAdapater extends RecyclerView.Adapter<WedRecommendHorizontalRecycleAdapater.MyViewHolder> {

    /**
     * These codes are compared with equals in getRoleName, so matching is exact on the string
     * value.
     */
    private final String roleCode0 = "0";
    private final String roleCode2 = "2";
    private final String roleCode5 = "5";
    private final String roleCode3 = "3";
    private final String roleCode4 = "4";
    private final String roleCode1 = "1";
    public List<PhotosBean> photos = new ArrayList<>();
    public Context context;

    public WedRecommendHorizontalRecycleAdapater(Context context, List<PhotosBean> photos) {
        this.context = context;
        // The reference is stored as given, so later changes the caller makes to the list show up
        // here after the next notify.
        this.photos = photos;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        @BindView(R.id.wed_person_horizontal)
        public ImageView img;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The row is inflated with the parent's context, not the stored one, and is not attached,
        // because RecyclerView adds it itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wedding_person_horizontal, parent, false));
    }

    private String getRoleName(String code) {
        // Any code not matched below, null included, keeps this default label. For example "3"
        // matches roleCode3 and returns the label on that branch, while "9" falls through to the
        // default.
        String roleName = "布场";
        if (roleCode0.equals(code)) {
            roleName = "新人";
        } else if (roleCode2.equals(code)) {
            roleName = "主持人";
        } else if (roleCode5.equals(code)) {
            roleName = "化妆师";
        } else if (roleCode3.equals(code)) {
            roleName = "摄影师";
        } else if (roleCode4.equals(code)) {
            roleName = "摄像师";
        } else if (roleCode1.equals(code)) {

            roleName = "策划师";
        }
        return roleName;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final PhotosBean photo = photos.get(position);

        // A null entry returns before anything is set, so the row keeps the image and listener
        // from its previous binding.
        if (photo == null) return;

        if (StringUtils.isNotEmpty(photo.getPhoto())) {
            ImageManager.getInstance().loadImageWithListener(context, photo.getPhoto(), holder.img,  R.drawable.holder_mj_normal);
        } else {
            // An empty photo URL shows the placeholder directly instead of going through the image
            // loader.
            holder.img.setImageResource(R.drawable.holder_mj_normal);
        }

        if (StringUtils.isNotEmpty(photo.getRole_id())) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent(context, WedPersonListActivity.class);
                    // The role id travels as the role_id extra, which WedPersonListActivity
                    // receives in its starting intent.
                    intent.putExtra("role_id", photo.getRole_id());
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // The listener is cleared here so a recycled row does not keep opening the list for a
            // photo it showed earlier.
            holder.itemView.setOnClickListener(null);
        }

    }

    public void setPhotos(List<PhotosBean> lists) {
        // An old list that is a different object is emptied in place before the new one replaces it,
        // so anyone still holding it sees it empty.
        if (photos != null && photos != lists) {
            photos.clear();
        }
        // A null list is accepted, and getItemCount then reports zero.
        this.photos = lists;
        // Everything is redrawn because no finer change information is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (photos == null) return 0;
        return photos.size();
    }

}
