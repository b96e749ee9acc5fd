/*
 * Shows product photos as thumbnails on top of LoadMoreAdapter's data list. The open button on
 * each photo starts DirectProductUpgradeHorizontalActivity with that photo's index. The Intent
 * given to the constructor is reused for every launch, so any extras the caller put in it travel
 * along with the index.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.PhotosBean;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.ui.lexidirect.DirectProductUpgradeHorizontalActivity;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.ImageLoader;

public class DirectProductUpgradePhotoAdapater extends LoadMoreAdapter<PhotosBean> {



    private Context context;

    /**
     * Shared across all taps; openDetail overwrites its target class and pagerPosition each time,
     * so tapping index 2 and then index 5 sends 5 on the second launch.
     */
    private Intent intent;

    public DirectProductUpgradePhotoAdapater(Intent intent,Context context) {
        this.intent=intent;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
          View view = LayoutInflater.from(context).inflate(R.layout.item_product_upgrade_photo,parent,false);
        return new ViewHolder(view);
    }
  @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position)
  {
        // Returns early when the data list is empty, leaving the holder untouched.
        if(CheckUtils.isEmpty(getDataList()))
        {
            return;
        }
        final PhotosBean bean = getDataList().get(position);
        if(null!=bean){
            final ViewHolder holders= (ViewHolder) holder;
            // The scale type is set inside the callback, just before the loaded bitmap replaces
            // the image.
            ImageLoader.getInstance().display(context,bean.getThumbnail(), R.drawable.holder_mj_normal,(b)->{
                holders.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holders.img.setImageBitmap(b);
            });
            // position is the bind-time index and becomes the pagerPosition extra.
            holders.imgOpen.setOnClickListener(v -> {
                   openDetail(position,v);
            });
        }

    }

    /**
     * Starts the activity through the adapter's context.
     */
    final void openDetail(int position, View v)
    {
        intent.setClass(context, DirectProductUpgradeHorizontalActivity.class);
        intent.putExtra("pagerPosition",position);
        context.startActivity(intent);
    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.imgOpen)
        ImageView imgOpen;
        View rootView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            rootView = view;
        }



    }
}
