/*
 * Shows a horizontal row of video cards, each with a thumbnail, a play icon and a name, sized so
 * that three fit beside a 100dp margin. The cards are drawn from the list filled by updateVideos,
 * not from the constructor arguments. Tapping a card logs an analytics event and then opens that
 * video's link.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.VideoBean;
import com.velvaria.utils.DensityUtils;
import app.analytics.EventTracker;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectHotProductPicRecycleAdapater extends RecyclerView.Adapter<DirectHotProductPicRecycleAdapater.MyViewHolder> {

    private Context context;
    private List<PhotosBean> photos;
    private List<VideoBean> videos;
    private VideoBean video = null;

    public DirectHotProductPicRecycleAdapater( Context context, VideoBean video ,List<PhotosBean> photos) {

        this.context = context;
        // Starts empty, so getItemCount returns 0 until updateVideos supplies data.
        videos = new ArrayList<>();
        this.photos = new ArrayList<>();
        this.video = video;
        this.photos = photos;
    }

    /**
     * Copies the given items into the adapter's own list, replacing the old ones; a null argument
     * just empties it. No notify call is made here, so the caller must notify the adapter for the
     * row to redraw.
     */
    public void updateVideos( List<VideoBean> videos) {

        this.videos.clear();
        if (this.videos == null){

            this.videos = new ArrayList<>();
        }
        if (videos != null){

            this.videos.addAll( videos );
        }

    }

    @Override
    public DirectHotProductPicRecycleAdapater.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_product_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DirectHotProductPicRecycleAdapater.MyViewHolder holder, final int position) {


        holder.imgBofang.setVisibility( View.VISIBLE );

        ViewGroup.LayoutParams layoutParams = holder.llroot.getLayoutParams();
        //宽度为屏幕宽度减去100dp后的三分之一
        layoutParams.width = (ScreenUtils.getScreenWidth()-DensityUtils.dp2px( context,100.0F ))/3;

        holder.llroot.setLayoutParams(layoutParams);
        // Concatenating with an empty string makes a null name show as the text null.
        holder.tvVideo.setText(""+videos.get( position ).getName());

       // Loads the thumbnail of the video's photo object into the card image.
       ImageLoader.getInstance().display(context, videos.get( position ).getPhoto().getThumbnail(),holder.img  );


        //跳转
        holder.fl.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                //===埋点
                EventTracker.onEvent( GaudetenetApplication.getInstance().getApplicationContext(), "mij_product_list_product_name_enter" );
                com.velvaria.utils.UserUtils.openLink(context,videos.get( position ).getLink());
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0:videos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView( R.id.img)
        ImageView img;

        @BindView( R.id.fl)
        FrameLayout fl;
        @BindView( R.id.img_bofang)
        ImageView imgBofang;
        @BindView( R.id.tv_video )
        TextView tvVideo;
        @BindView( R.id.llroot )
        LinearLayout llroot;
        /**
         * Binding fills the five annotated fields from the view, and onBindViewHolder reads them,
         * so this must run before any bind.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
