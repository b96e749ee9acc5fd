/*
 * Lists videos as cards with a thumbnail, name and description, and opens a video's link when its
 * card is tapped. setVideos swaps in a copy of the caller's list and refreshes all rows.
 * getItemCount treats a null list as empty, so onBindViewHolder is only called for positions that
 * exist. On a tap, onVideoClick opens the link through UserManager, passes the video's name to the
 * optional OnVideoClickListener and records the click with Sensors Data.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.VideoBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.ImageManager;
import com.velvaria.utils.ScreenUtils;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

public class DirectProductVideoRecycleAdapater extends RecyclerView.Adapter<DirectProductVideoRecycleAdapater.MyViewHolder> {
    public Context context;
    public List<VideoBean> videos = new ArrayList<VideoBean>();

    public OnVideoClickListener clickListener;

    public DirectProductVideoRecycleAdapater(Context mContext) {
        context = mContext;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final VideoBean bean = videos.get(position);
        // A null entry leaves the holder as it was, including the views and listener from an
        // earlier bind.
        if (bean == null) return;
        holder.tvName.setText(bean.getName());
        holder.tvDesc.setText(bean.getDesc());
        ImageManager.getInstance().loadImageWithPlaceholder(context, bean.getPhoto().getThumbnail(), holder.imgVideo);
        LinearLayout.LayoutParams laoutParams = (LinearLayout.LayoutParams) holder.layoutPaly.getLayoutParams();
        LinearLayout.LayoutParams Parall = (LinearLayout.LayoutParams) holder.llayout.getLayoutParams();
        // The first card gets 15dp margins on both sides, and later cards only 15dp on the right.
        // Margins are set in both branches, so a recycled holder that moves away from position 0
        // loses its left margin. The play frame and the text block get the same margins so that
        // they stay aligned.
        if (position == 0) {
            laoutParams.setMargins(ScreenUtils.dp2px(context, 15f), 0, ScreenUtils.dp2px(context, 15f), 0);
            Parall.setMargins(ScreenUtils.dp2px(context, 15f), 0, ScreenUtils.dp2px(context, 15f), 0);
        } else {
            laoutParams.setMargins(0, 0, ScreenUtils.dp2px(context, 15f), 0);
            Parall.setMargins(0, 0, ScreenUtils.dp2px(context, 15f), 0);
        }

        holder.layoutPaly.setLayoutParams(laoutParams);
        holder.llayout.setLayoutParams(Parall);

        // The listener captures this bind's video, so a recycled holder opens the video it now
        // shows.
        holder.rootView.setOnClickListener(v -> onVideoClick(bean, v));

    }

    @SensorsDataInstrumented
    private void onVideoClick(VideoBean b, View v) {
        UserManager.openLink(context, b.getLink());
        // The listener is optional; without one, only the link opens and the click is tracked.
        if (clickListener != null) {
            clickListener.onVideoSelected(b.getName());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recom_videos, parent, false));
    }

    /**
     * This replaces any earlier listener, and passing null turns the callback off.
     */
    public void setOnVideoClickListener(OnVideoClickListener listener) {
        this.clickListener = listener;
    }


    @Override
    public int getItemCount() {
        // setVideos may leave the list null, which counts as zero rows.
        return videos == null ? 0 : videos.size();
    }

    public void setVideos(List<VideoBean> b) {
        // Clears the old list, then keeps a copy of the caller's list, so the caller's list is never
        // cleared. Null is allowed and shows no items.
        if (videos != null)
            videos.clear();
        videos = b == null ? null : new ArrayList<VideoBean>(b);
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_video)
        public ImageView imgVideo;
        @BindView(R.id.layout_paly)
        public FrameLayout layoutPaly;
        @BindView(R.id.tv_title)
        public TextView tvName;
        @BindView(R.id.tv_desc)
        public TextView tvDesc;
        @BindView(R.id.llayout)
        public LinearLayout llayout;

        public View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }

    public interface OnVideoClickListener {
        void onVideoSelected(String productName);
    }
}
