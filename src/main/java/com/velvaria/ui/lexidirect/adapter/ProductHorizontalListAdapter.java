/*
 * Shows products from the load-more data list as fixed-width cards in a RecyclerView, with one
 * WeddingListVHolder per row. Each bind reads the current list from getDataList and sizes the card
 * and its image. It then fills in the name, price, like count, rank and joined tags, and attaches
 * a click listener that opens the product detail screen by id. Every row's image height is taken
 * from the photo size of the first product in the list.
 */
package com.velvaria.ui.lexidirect.adapter;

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
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.CollectionUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ProductRouter;
import com.velvaria.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductHorizontalListAdapter extends LoadMoreAdapter<ShopProductsEntity.ProductsBean> {

    private Context context;
    /**
     * This field is refreshed from getDataList on every bind, so it only mirrors the base
     * adapter's list.
     */
    List<ShopProductsEntity.ProductsBean> products = new ArrayList<>();

    public ProductHorizontalListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup p, int viewType) {
        // The view is inflated against the parent but not attached, so the parent's layout params
        // apply while RecyclerView adds the view itself.
        View v = LayoutInflater.from(context).inflate(R.layout.product_list_item, p, false);
        return new WeddingListVHolder(v);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder h, int position) {
        WeddingListVHolder holder = (WeddingListVHolder)h;
        products = getDataList();
        // 入参合法性判断
        if (products==null || products.get(position) ==null) {
            return;
        }
        ShopProductsEntity.ProductsBean productsBeanZero = products.get(0);
        ShopProductsEntity.ProductsBean productsBeanMod = products.get(position);
        //预留左右边的距离就居中
        int imageWidth = ScreenUtils.getScreenWidth()- DensityUtils.dip2px(context,60.0F);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = imageWidth;
        holder.itemView.setLayoutParams(layoutParams);

        try {
            int h1 = Integer.parseInt(productsBeanZero.getPhoto().getHeight());
            int w1 = Integer.parseInt(productsBeanZero.getPhoto().getWidth());

            // A zero height would give a zero-height image and a zero width a division by zero.
            // With both zero the ratio becomes 1:2, so the image is half as tall as it is wide.
            if (h1 == 0) {
                h1 = 1;
            }
            if (w1 == 0) {
                w1 = 2;
            }
            final ViewGroup.LayoutParams layoutParamsImg = holder.ivIco.getLayoutParams();
            layoutParamsImg.width = imageWidth;

            // Example: a first photo 600 wide and 400 high on a 900 px card gives 900 * 400 / 600
            // = 600 px; integer division drops any remainder.
            layoutParamsImg.height = (imageWidth * h1) / w1;
            holder.ivIco.setLayoutParams(layoutParamsImg);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // 加载图片
        ImageLoader.getInstance().loadImage(context, productsBeanMod.getPhoto().getThumbnail(), 10, holder.ivIco);
        holder.txtName.setText(productsBeanMod.getName());
        holder.txtPrice.setText("￥"+productsBeanMod.getSale_price());
        holder.txtLikeNum.setText(productsBeanMod.getLike_num()+"人 喜欢");
        // The rank is one-based: position 0 shows TOP 1.
        holder.txtLikeTop.setText("TOP "+(position+1));
        // Tags are joined with " / " and no trailing separator, so A, B and C give "A / B / C".
        // With no tags the text is cleared, so a recycled row shows none.
        if (CollectionUtils.isNotEmpty(productsBeanMod.getTags())) {
            StringBuilder builder = new StringBuilder();
            for (int i=0; i < productsBeanMod.getTags().size(); i++) {
                if (i == productsBeanMod.getTags().size() -1) {
                    builder.append(productsBeanMod.getTags().get(i).getTag_name());
                } else {
                    builder.append(productsBeanMod.getTags().get(i).getTag_name()).append(" / ");
                }
            }
            holder.txtTag.setText(builder.toString());
        } else {
            holder.txtTag.setText("");
        }
        // A new listener on each bind captures this row's product, so a recycled view opens the
        // product it currently shows.
        holder.itemView.setOnClickListener(new ProductClickListener(productsBeanMod));
    }

    /**
     * 点击事件
     */
    class ProductClickListener implements View.OnClickListener {
        ShopProductsEntity.ProductsBean products;

        public ProductClickListener(ShopProductsEntity.ProductsBean bean) {
            this.products = bean;
        }

        @Override
        public void onClick(View view) {
            openProduct(products, view);
        }
    }

    /**
     * 打开链接
     * @param products
     * @param view
     */
    final void openProduct(ShopProductsEntity.ProductsBean products, View view) {
        Map<String, Object> data = new HashMap<>();
        if (CollectionUtils.isNotEmpty(products)) {
            data.put("type", products.getName());
        }
        // Navigation needs only the product id, together with the context given to the
        // constructor.
        ProductRouter.openProductDetail(context, products.getId());
    }

    public class WeddingListVHolder extends RecyclerView.ViewHolder {
        View itemView;

        @BindView(R.id.main_layout)
        LinearLayout mainLayout;
        @BindView(R.id.imgProduct)
        ImageView ivIco;
        @BindView(R.id.txtName)
        TextView txtName;
        @BindView(R.id.txtPrice)
        TextView txtPrice;
        @BindView(R.id.txtTag)
        TextView txtTag;
        @BindView(R.id.txtLikeNum)
        TextView txtLikeNum;
        @BindView(R.id.txtLikeTop)
        TextView txtLikeTop;

        public WeddingListVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

}
