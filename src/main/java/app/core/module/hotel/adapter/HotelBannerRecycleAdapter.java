/*
 * Binds each banner page to one VideoBean from the base adapter's data. onCreateItemViewHolder
 * inflates the page layout and keeps its image and play views in a BannerHolder; bindItem then
 * shows the play mark by the item's link and loads the item's photo path into the image.
 */
package app.core.module.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.VideoBean;

import app.core.util.StringUtils;
import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;

/**
 * Pages of the hotel detail banner (VideoPicListSwitchFrameLayout): each item's photo, with a play
 * mark on items that have a video link. Taps go to the listener set with setOnItemClickListener.
 */
public class HotelBannerRecycleAdapter extends BaseRecyclerAdapter<VideoBean> {
    /**
     * Used only by bindItem, as the context for image loading.
     */
    private final Context context;

    public HotelBannerRecycleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItemViewHolder creates every holder this adapter binds.
        BannerHolder bannerHolder = (BannerHolder) holder;
        VideoBean bean = getData().get(position);
        if (bean == null) {
            return;
        }
        // isNotEmptyString also treats blank text and the text "null" as empty, so a link of
        // "null" hides the mark.
        bannerHolder.play.setVisibility(StringUtils.isNotEmptyString(bean.getLink()) ? View.VISIBLE : View.GONE);
        // An item without a photo passes a null path to the image loader.
        String path = bean.getPhoto() == null ? null : bean.getPhoto().getPath();
        ImageManager.getInstance().loadImage(context, path, bannerHolder.img);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hotel_banner, parent, false);
        return new BannerHolder(view);
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView play;

        BannerHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.hotel_banner_img);
            play = itemView.findViewById(R.id.hotel_banner_play);
        }
    }
}
