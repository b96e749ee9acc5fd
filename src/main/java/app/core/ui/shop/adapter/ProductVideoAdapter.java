/*
 * Shows video thumbnails in a RecyclerView. setVideos replaces the whole list and redraws.
 * onBindViewHolder loads each item's photo thumbnail and sets a tap handler. The handler first
 * reports a click with the page and base params given to the constructor, then opens the item's
 * link.
 */
package app.core.ui.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.VideoBean;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceWeddingPage;
import app.util.UserManager;

import java.util.ArrayList;
import java.util.List;

import app.core.util.analytics.ShenceTracker;
import app.util.ImageManager;

/**
 * Video thumbnails of one product row (a grid of at most three). A tap is reported with the
 * row's page and base params, then the video's link opens.
 */
public class ProductVideoAdapter extends RecyclerView.Adapter<ProductVideoAdapter.Holder> {

    private final Context context;
    /**
     * Sent unchanged to the tracker on every tap, together with baseParam.
     */
    private final ShenceWeddingPage weddingPage;
    private final ShenceBaseParam baseParam;
    /**
     * Never null: it starts empty and setVideos swaps null for an empty list, so getItemCount can
     * call size() without a check.
     */
    private List<VideoBean> videos = new ArrayList<>();

    public ProductVideoAdapter(Context context, ShenceWeddingPage weddingPage, ShenceBaseParam baseParam) {
        this.context = context;
        this.weddingPage = weddingPage;
        this.baseParam = baseParam;
    }

    public void setVideos(List<VideoBean> list) {
        // Keeps the caller's list object itself rather than a copy, and the adapter reads it on
        // every bind.
        videos = list != null ? list : new ArrayList<VideoBean>();
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_video_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final VideoBean bean = videos.get(position);
        // A null entry still counts in getItemCount but is left unbound.
        if (bean == null) {
            return;
        }
        // Without a photo, no image load is started for this position.
        if (bean.getPhoto() != null) {
            ImageManager.getInstance().loadImage(context, bean.getPhoto().getThumbnail(), holder.img);
        }
        // The lambda captures this position's bean. Tracking runs before openLink, so the click is
        // recorded even when opening the link changes screens.
        holder.itemView.setOnClickListener(v -> {
            ShenceTracker.trackWeddingPageClick(baseParam, weddingPage);
            UserManager.openLink(context, bean.getLink());
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView img;

        Holder(View v) {
            super(v);
            img = v.findViewById(R.id.img_video);
        }
    }
}
