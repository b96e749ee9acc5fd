/*
 * Binds each ShopsBean to an inflated item_shop_merge row. bindItem first compares the row's
 * browse day with the day of the row above to decide whether the day header shows. It then fills
 * the name, area, cover and tap target from either the hotel part or the shop part, and getDatas
 * hands the base adapter's list to callers.
 */
package com.velvaria.ui.personalcenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.ShopArticleShuoMergeEntity.ShopsBean;
import com.velvaria.entity.hotel.HtBaseVo;

import java.util.List;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.util.JumpRouter;

/**
 * Favourite or visited shops and hotels, one row each ("1" in shop_or_hotel marks a hotel). A row
 * whose browse day differs from the row above starts with that day (iv_mid and tv_time), which the
 * visit list's floating day header follows. Tapping a row opens the shop or the hotel.
 */
public class ShopMergeAdapter extends BaseRecyclerAdapter<ShopsBean> {

    private static final String HOTEL = "1";

    public List<ShopsBean> getDatas() {
        return getData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_merge, parent, false);
        return new ShopHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position) {
        List<ShopsBean> items = getData();
        // Out-of-range positions and null entries return at once and leave the holder unchanged.
        if (items == null || position >= items.size() || items.get(position) == null) {
            return;
        }
        final ShopsBean bean = items.get(position);
        final ShopHolder holder = (ShopHolder) viewHolder;
        String day = day(bean.getBrowse_time());
        String dayAbove = position > 0 && items.get(position - 1) != null ? day(items.get(position - 1).getBrowse_time()) : null;
        // For example, two rows on the same day followed by a row from the day before show a
        // header on rows 0 and 2 only. A row with no browse time never shows one.
        boolean newDay = day != null && !day.equals(dayAbove);
        holder.ivMid.setVisibility(newDay ? View.VISIBLE : View.GONE);
        holder.tvTime.setVisibility(newDay ? View.VISIBLE : View.GONE);
        // The text is set even when the header is hidden, so a reused holder does not keep an old
        // day.
        holder.tvTime.setText(day);

        // A row marked as a hotel but without hotel data falls through to the shop branch.
        if (HOTEL.equals(bean.getShop_or_hotel()) && bean.getHotel() != null) {
            final HtBaseVo hotel = bean.getHotel();
            holder.tvName.setText(hotel.getHotelName());
            holder.tvArea.setText(hotel.getAreaName());
            ImageManager.getInstance().loadImage(holder.itemView.getContext(), hotel.getMPhoto(), holder.ivCover);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpRouter.openHotelDetail(v.getContext(), hotel.getHotelId(), "我的-我的收藏");
                }
            });
        } else if (bean.getShop() != null) {
            final ShopsBean.ShopBean shop = bean.getShop();
            holder.tvName.setText(shop.getShop_name());
            // Shops have no area, so the field is emptied for holders reused from hotel rows.
            holder.tvArea.setText("");
            ImageManager.getInstance().loadImage(holder.itemView.getContext(), shop.getLogo(), holder.ivCover);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpRouter.openShopHome(v.getContext(), shop.getShop_id());
                }
            });
        }
    }

    /** The day part ("2026-05-20") of a browse time such as "2026-05-20 18:30:00". */
    private static String day(String browseTime) {
        if (browseTime == null || browseTime.isEmpty()) {
            return null;
        }
        int space = browseTime.indexOf(' ');
        // When there is no space, or the space is at index 0, the whole string is returned.
        return space > 0 ? browseTime.substring(0, space) : browseTime;
    }

    /**
     * Caches the five view lookups once for each inflated row.
     */
    static class ShopHolder extends RecyclerView.ViewHolder {
        final View ivMid;
        final TextView tvTime;
        final ImageView ivCover;
        final TextView tvName;
        final TextView tvArea;

        ShopHolder(View itemView) {
            super(itemView);
            ivMid = itemView.findViewById(R.id.iv_mid);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvName = itemView.findViewById(R.id.tv_name);
            tvArea = itemView.findViewById(R.id.tv_area);
        }
    }
}
