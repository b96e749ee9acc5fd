/*
 * Shows a list of tips, one title per row, and reports taps on a row by position to an optional
 * listener. Rows are inflated from item_shop_detail_suggest_problem in onCreateItemViewHolder and
 * filled in bindItem. bindItem reads the list returned by getData(), and Holder's constructor
 * fills its TextView through ButterKnife.
 */
package com.velvaria.ui.findbusinesses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.ShopLiveShowDetailsEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情底部建议问题列表
 */
public class ShopDetailBottomAdapter extends BaseRecyclerAdapter<ShopLiveShowDetailsEntity.Tips> {

    /**
     * Replaced by getData() on every bind, so its initial empty list is never read.
     */
    private List<ShopLiveShowDetailsEntity.Tips> tipList = new ArrayList<>();
    private ItemClickListener clickListener = null;
    /**
     * Overwritten with the parent's context each time a holder is created.
     */
    private Context context;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position) {
        Holder viewHolder = (Holder) holder;
        tipList = getData();
        // Assumes position is a valid index into the current data.
        ShopLiveShowDetailsEntity.Tips tips = tipList.get(position);
        viewHolder.tvBottomName.setText(tips.getTitle());

        // The listener gets the position the row had when it was bound, captured in the final
        // parameter.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
                // The tracking call runs after the listener, and it also runs when no listener is
                // set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_detail_suggest_problem, parent, false);
        return new Holder(view);
    }

    public class Holder extends RecyclerView.ViewHolder {
        /**
         * Declares its own itemView, which hides ViewHolder.itemView; the constructor points both
         * at the same view.
         */
        public View itemView;
        @BindView(R.id.tv_bottom_name)
        public TextView tvBottomName;
        public Holder(View itemView) {
            super(itemView);
            // Fills tvBottomName through the generated ShopDetailBottomAdapter$Holder_ViewBinding.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    public ItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Receives the tapped row's adapter position as it was at bind time.
     */
    public interface ItemClickListener {
        public void onItemClick(int position);
    }

}
