/*
 * Shows a list of ShopTopBean entries as text rows in a RecyclerView, each opening its web page
 * when tapped. setShopTops swaps in a new list and redraws. getItemCount reports the list's size,
 * and onBindViewHolder fills one row's label and click handler from the entry at that position.
 */
package com.velvaria.ui.findbusinesses.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.ShopTopBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.JumpRouter;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BangdanAdapter extends RecyclerView.Adapter<BangdanAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty, so there are zero rows before setShopTops. setShopTops may replace it with
     * null, which getItemCount treats as zero rows.
     */
    private List<ShopTopBean> shopTops = new ArrayList<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDesc)
        public TextView tvDesc;
        public View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills tvDesc from itemView through the matching binding class.
            ButterKnife.bind(this, itemView);
            this.rootView = itemView;
        }
    }

    public BangdanAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        if (StringUtils.isEmpty(this.shopTops)) {
            return;
        }
        final ShopTopBean shopTop = this.shopTops.get(position);
        if (shopTop != null) {
            viewHolder.tvDesc.setText(shopTop.getName());
            // The listener is set again on every bind, so a recycled row opens the entry it now
            // shows, not the one it held before.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    JumpRouter.openWebPageSimple(context, shopTop.getUrl(), "", shopTop.getShare());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_top, parent, false));
    }

    /**
     * The given list is stored by reference, so changes the caller makes to it appear at later
     * binds. notifyDataSetChanged redraws every row.
     */
    public void setShopTops(List<ShopTopBean> shopTops) {
        this.shopTops = shopTops;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.shopTops == null) {
            return 0;
        }
        return this.shopTops.size();
    }
}
