/*
 * Supplies rows for a RecyclerView list on top of LoadMoreAdapter, whose items are typed as
 * String. onCreateItemViewHolder inflates the item_recycle_wedding_filter layout with the stored
 * context and wraps it in a WeddingFilterListVHolder. The holder's constructor then fills its view
 * fields through ButterKnife, using the companion binding class.
 */
package com.velvaria.ui.shopwedding.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;

public class WeddingFilterListRecycleAdapter extends LoadMoreAdapter<String> {

    /**
     * Used only to obtain the LayoutInflater for new rows.
     */
    private Context context;

    public WeddingFilterListRecycleAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing parent with attachToRoot false lets the row take its layout params from the
     * RecyclerView without being added to it; RecyclerView attaches the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recycle_wedding_filter, parent, false);
        return new WeddingFilterListVHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast assumes the holder came from onCreateItemViewHolder; any other holder type here
        // would throw ClassCastException.
        WeddingFilterListVHolder vHolder = (WeddingFilterListVHolder) holder;
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter instance. The fields are
     * package-visible because the binding class assigns them directly.
     */
    public class WeddingFilterListVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.find_bus_image)
        ImageView shopIconView;
        @BindView(R.id.find_bus_title)
        TextView shopNameView;
        @BindView(R.id.shop_level_layout)
        LinearLayout shopLevelLayout;
        @BindView(R.id.shop_level_image)
        ImageView shopLevelImageView;
        @BindView(R.id.shop_level_name)
        TextView shopLevelNameView;
        @BindView(R.id.gift_flag)
        TextView giftFlagView;
        @BindView(R.id.youhui_flag)
        TextView youhuiFlagView;
        @BindView(R.id.mian_flag)
        TextView mianFlagView;
        @BindView(R.id.find_bus_price)
        TextView shopPriceView;
        @BindView(R.id.find_bus_price_pre)
        TextView shopPricePreView;
        @BindView(R.id.find_bus_price_suffix)
        TextView shopPriceSuffixView;
        @BindView(R.id.tancan_num)
        TextView taocanNumView;
        @BindView(R.id.case_num)
        TextView caseNumView;
        @BindView(R.id.area_name)
        TextView areaNameView;
        @BindView(R.id.shop_gift_layout)
        LinearLayout shopGiftLayout;
        @BindView(R.id.shop_gift_desc)
        TextView shopGiftDescView;
        @BindView(R.id.shop_hui_layout)
        LinearLayout shopHuiLayout;
        @BindView(R.id.shop_hui_desc)
        TextView shopHuiDescView;
        @BindView(R.id.shop_mian_layout)
        LinearLayout shopMianLayout;
        @BindView(R.id.shop_mian_desc)
        TextView shopMianDescView;

        /**
         * ButterKnife.bind fills every annotated field from itemView and throws if any of the ids
         * is missing from the row layout.
         */
        public WeddingFilterListVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
