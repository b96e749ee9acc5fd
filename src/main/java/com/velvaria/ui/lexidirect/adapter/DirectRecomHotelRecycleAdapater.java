/*
 * Lists recommended shops as items with an image and a name; tapping one logs an analytics event
 * and opens that shop by its id. The list is the one passed to the constructor or to updateShops,
 * held by reference rather than copied. updateShops is the only method here that asks the list to
 * redraw.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.ShopsBean;
import com.velvaria.utils.ActivityRouter;
import app.analytics.EventTracker;
import com.velvaria.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DirectRecomHotelRecycleAdapater extends RecyclerView.Adapter<DirectRecomHotelRecycleAdapater.MyViewHolder> {
    /**
     * May become null through the constructor or updateShops; getItemCount then reports 0, so
     * onBindViewHolder is never asked for an item.
     */
    List<ShopsBean> shops = new ArrayList<>();
    Context context;

    public DirectRecomHotelRecycleAdapater(Context context,  List<ShopsBean> shops ) {

        this.context = context;
        this.shops = shops;
    }

    public void updateShops( List<ShopsBean> shop) {
                // The caller's list is kept, not copied, so later changes to it show up at the
                // next bind.
                shops = shop;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recom_hotels, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        ShopsBean shop = shops.get(position);
        // A null entry is skipped without resetting the holder, so a recycled holder keeps the
        // text, image and listener of the shop it showed before.
        if (shop != null ){

            holder.tvRecomHotels.setText(shops.get(position).getName());
            // holder_mj_normal is the placeholder drawable handed to the loader along with the
            // icon.
            ImageLoader.getInstance().display(context,shops.get(position).getIcon(), holder.imgRecomHotels,R.drawable.holder_mj_normal);
          // rootView is the whole item view, so a tap anywhere on the item opens the shop; shop is
          // the entry captured at this bind.
          holder. rootView.setOnClickListener(new View.OnClickListener() {
              @Override
              @Instrumented
              public void onClick(View view) {
                  VdsAgent.onClick(this, view);
                  //===埋点
                  EventTracker.onEvent( GaudetenetApplication.getInstance().getApplicationContext(), "mij_product_detail_recom_hotel" );
                  //跳转到商家
                  ActivityRouter.openShop(context, shop.getShop_id() );
              }
          });
        }

    }

    @Override
    public int getItemCount() {
        return shops== null ? 0: shops.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView( R.id.img_recom_hotels)
        ImageView imgRecomHotels;
        @BindView( R.id.tv_recom_hotels)
        TextView tvRecomHotels;
        View rootView;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Kept so the adapter can attach the click listener to the whole item.
            rootView = view;
        }

    }
}
