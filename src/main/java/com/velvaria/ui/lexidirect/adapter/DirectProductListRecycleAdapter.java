/*
 * Shows shop products as full-width cards in a load-more list. The LoadMoreAdapter base holds the
 * data, and each bind reads it back through getDataList. Every row uses one layout and one holder
 * type. Binding sizes the card and its photo to the screen, fills in name, price and tags, and
 * sets a click that logs an analytics event and then opens the product detail page.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.TagsEntity;
import com.velvaria.ui.findbusinesses.recyclerloadmore.LoadMoreAdapter;
import com.velvaria.utils.AnalyticsUtils;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ImageLoader;
import com.velvaria.utils.ScreenUtils;
import com.velvaria.utils.ShopNavigator;
import com.velvaria.utils.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectProductListRecycleAdapter  extends LoadMoreAdapter<ShopProductsEntity.ProductsBean> {

    private Context context;
    /**
     * Reassigned on every bind to whatever getDataList returns, so its initial empty list is never
     * what gets displayed.
     */
    List<ShopProductsEntity.ProductsBean> products = new ArrayList<>();
    public DirectProductListRecycleAdapter(Context context){
        this.context = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because the RecyclerView attaches the row itself.
        View wedding = LayoutInflater.from(context).inflate(R.layout.item_hotel_home_wedding, parent, false);

        return new WeddingListVHolder(wedding);
    }


    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int realPosition) {
        WeddingListVHolder holder = (WeddingListVHolder)viewHolder;
        products = getDataList();

            // When the product entry is null, the row is left exactly as the recycled holder had
            // it.
            if(products != null && products.get(realPosition)!=null) {
                final ShopProductsEntity.ProductsBean product = products.get(realPosition);
                // Card width is the screen width less 30dp; for example, if 30dp is 90px on a
                // 1080px-wide screen, w is 990.
                int w = ScreenUtils.getScreenWidth()-DensityUtils.dp2px(context,30);
                ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
                layoutParams.width=w;
                holder.rootView.setLayoutParams(layoutParams);
                try {
                    // Image height keeps the photo's ratio as w*h/width, with integer division:
                    // 990 * 600 / 800 = 742. A non-numeric width or height, or a zero width, skips
                    // the sizing for this row, but the image is still loaded.
                    int h = Integer.parseInt(product.getPhoto().getHeight());
                    int width = Integer.parseInt(product.getPhoto().getWidth());
                    ViewGroup.LayoutParams para = holder.ivIco.getLayoutParams();
                    para.width=w;
                    para.height = w*h/width;
                    holder.ivIco.setLayoutParams(para);

                } catch (NumberFormatException | ArithmeticException e) {
                    e.printStackTrace();
                }
                // The image loads whether or not the sizing above succeeded, and the placeholder
                // shows until it arrives.
                ImageLoader.getInstance().loadWithPlaceholder(context,product.getPhoto().getPath(),holder.ivIco, R.drawable.holder_mj_small);

                holder.txtName.setText(product.getName());
                holder.txtPrice.setText("￥"+product.getSale_price());
                // Each tag is followed by four spaces, the last one included. With no tags, the
                // tag view is cleared.
                if(StringUtils2.isNotEmpty(product.getTags())){
                    String tagStr = "";
                    for (TagsEntity.TagsBean  t: product.getTags()) {
                        tagStr+=t.getTag_name()+"    ";
                    }
                    holder.txtTag.setText(tagStr);
                } else {
                    holder.txtTag.setText("");
                }
                // Each bind sets a new listener in place of the old one, so a recycled row always
                // opens its current product.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        Map<String, String> umentparams1 = new HashMap<>();
                        // If the name is not added, the event is still sent with an empty map.
                        if(StringUtils2.isNotEmpty(product)){
                            umentparams1.put("type", product.getName());
                        }
                        AnalyticsUtils.onEvent(GaudetenetApplication.d().getApplicationContext(), "mij_home_recom_hotsets_name_enter", umentparams1);

                        ShopNavigator.toProductDetail(context,product.getId());

                    }
                });

            }



    }


    /**
     * An inner class, so each holder keeps a reference to its adapter. ButterKnife.bind fills the
     * annotated views, and rootView is the whole row, which is sized and made clickable during
     * binding.
     */
    public class WeddingListVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ico)
        ImageView ivIco;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_price)
        TextView txtPrice;

        @BindView(R.id.txt_tag)
        TextView txtTag;
        View rootView;

        public WeddingListVHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            rootView = itemView;
        }
    }

}
