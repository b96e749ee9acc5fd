/*
 * Shows a hotel's product cards and opens a product's detail screen when a card is tapped.
 * onCreateItemViewHolder inflates each card and wraps it in Holder, whose fields are filled by
 * view binding. onBindItemViewHolder reads the item from the inherited data list, then fills in
 * the name, description, price and thumbnail. It also sets per-position margins and installs the
 * tap listener.
 */
package com.velvaria.ui.hotel.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.ActivityRouter;
import com.velvaria.utils.CheckUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店详情 -产品包
 */
public class HotelProductListRecycleAdapter extends LoadMoreAdapter<ShopProductsEntity.ProductsBean> {
    /**
     * Holds the adapter's current list; it is reassigned from getDataList() on every bind, and the
     * last-item margin check reads its size.
     */
    List<ShopProductsEntity.ProductsBean> products = new ArrayList<>();
    /**
     * Context used to inflate cards, load images, convert dp to px and start the detail screen.
     */
    private Context context;

    public HotelProductListRecycleAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attach false gives the card the RecyclerView's layout params, which
        // the margin code later casts to RecyclerView.LayoutParams, and leaves adding the view to
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_case_hotel_detail_product, parent, false);
        return new HotelProductListRecycleAdapter.Holder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        ShopProductsEntity.ProductsBean product = null;
        products = getDataList();
        // With a null list or null entry, the card's text and image keep whatever an earlier
        // binding set; only the margins and the tap listener are reset.
        if (products != null && products.get(position) != null) {
            product = products.get(position);

            viewHolder.txtName.setText(product.getName());
            viewHolder.txtDecs.setText(product.getDesc());
            viewHolder.txtPrice.setText("￥" + product.getSale_price());
            // Without a photo the placeholder is set directly, so a recycled card never keeps the
            // previous item's image.
            if (product.getPhoto() != null) {
                PhotosBean photoBean = product.getPhoto();
                ImageLoader.getInstance().displayImage(context, photoBean.getThumbnail(), viewHolder.img, R.drawable.holder_mj_normal);
            } else {
                viewHolder.img.setImageResource(R.drawable.holder_mj_normal);
            }
        }
        // Margins by position: the first card gets 15dp on the left and the rest 8dp, and only the
        // last gets 15dp on the right. With three items, positions 0, 1 and 2 get left/right 15/0,
        // 8/0 and 8/15; a single item gets 15/15.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.llayout.getLayoutParams();
        if (position == 0) {
            layoutParams.leftMargin = DensityUtils.dip2px(context, 15.0F);
        } else {
            layoutParams.leftMargin = DensityUtils.dip2px(context, 8.0F);
        }
        layoutParams.rightMargin = position == products.size() - 1 ? DensityUtils.dip2px(context, 15.0F) : 0;
        viewHolder.llayout.setLayoutParams(layoutParams);

        // Effectively final copy for the listener; it stays null when no product was bound, and
        // the isNotEmpty check then makes the tap do nothing.
        ShopProductsEntity.ProductsBean finalProduct = product;
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                if (CheckUtils.isNotEmpty(finalProduct)) {
                    map.put("type", finalProduct.getName());
                    ActivityRouter.startProductDetail(context, finalProduct.getId());
                }
            }
        });


    }


    /**
     * Non-static inner holder: ButterKnife.bind fills the annotated fields, and rootView keeps the
     * whole card as the tap target.
     */
    public class Holder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_decs)
        TextView txtDecs;
        @BindView(R.id.llayout)
        RelativeLayout llayout;
        @BindView(R.id.txtprice)
        TextView txtPrice;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
