/*
 * Lists upgrade package groups. Each row shows a letter label, the group name, a starting price
 * and an optional photo. onCreateItemViewHolder inflates direct_product_upgrade_item and saves the
 * Context that the image loader in bindItem needs. The Holder's views are filled in through its
 * ViewBinding class.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.DirectProductOverviewEntity;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;

/**
 * 套餐升级项适配器
 */

public class DirectProductUpgradeAdapter extends
        BaseRecyclerAdapter<DirectProductOverviewEntity.SkuGroupListBean> {
    /**
     * Taken from the parent view when a holder is created. bindItem depends on it being set by
     * then.
     */
    private Context context;


    @Override
    public void bindItem(RecyclerView.ViewHolder viewholder, final int position) {
        DirectProductUpgradeAdapter.Holder holder = (DirectProductUpgradeAdapter.Holder) viewholder;
        // No empty or null check is made, so getData() must hold an item at this position.
        DirectProductOverviewEntity.SkuGroupListBean bean = getData().get(position);
        holder.tvTaocanNameZh.setText(bean.getGroupName());
        // Adding 65 to the position gives a capital letter after the prefix: position 0 shows A, 1
        // shows B and 2 shows C.
        holder.tvTaocanNum.setText("升级" + String.valueOf((char) (position + 65)));
        // The price is placed between the currency sign and the suffix unchanged, so a price of
        // 199 shows as ￥199 followed by the suffix.
        holder.txtPrice.setText("￥" + bean.getPrice() + "起");
        // When there is no photo, nothing is loaded; the view is cleared and switches to FIT_XY scaling.
        if (bean.getPhoto() != null) {
            ImageManager.getInstance().loadCenterCropImageCached(context, bean.getPhoto().getPath(),
                    holder.imgUp);
        } else {
            holder.imgUp.setImageDrawable(null);
            holder.imgUp.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        final View view = LayoutInflater.from(context)
                .inflate(R.layout.direct_product_upgrade_item, viewGroup, false);
        return new DirectProductUpgradeAdapter.Holder(view);
    }

    /**
     * Holder is an inner class, so each holder keeps a reference to its adapter.
     */
    public class Holder extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.tv_taocan_num)
        public TextView tvTaocanNum;
        @BindView(R.id.tv_taocan_name_zh)
        public TextView tvTaocanNameZh;
        @BindView(R.id.txt_upgrade_price)
        public TextView txtPrice;
        @BindView(R.id.tv_taocan_more)
        public TextView tvTaocanMore;
        @BindView(R.id.img_up)
        public ImageView imgUp;

        public Holder(View itemView) {
            super(itemView);
            // Fills the five @BindView fields through
            // DirectProductUpgradeAdapter$Holder_ViewBinding. itemView is stored after that.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

        }

    }

}
