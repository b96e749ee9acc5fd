/*
 * Shows a vertical list of shop products as cards, each with an image, name, price, tag line and
 * like count, and opens the product detail page when a card is tapped. onCreateItemViewHolder
 * inflates a row and lets ButterKnife fill the holder's views. bindItem reads the item from
 * getData, pads the row by its position, sizes the image from the first product's photo ratio,
 * loads the thumbnail and fills the texts. Taps go through onCollectClick, which routes to the
 * detail page and reports the click to Sensors Data.
 */
package com.velvaria.ui.lexidirect.adapter;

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
import com.velvaria.entity.ShopProductsEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.util.AppCache;
import app.util.ImageManager;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DirectProductListAdapter extends BaseRecyclerAdapter<ShopProductsEntity.ProductsBean> {
    /**
     * The start of each bindItem overwrites this with getData(), so the initial empty list is only
     * seen before the first bind.
     */
    public List<ShopProductsEntity.ProductsBean> products = new ArrayList<ShopProductsEntity.ProductsBean>();
    private Context context;

    private String positionFrom;

    public DirectProductListAdapter(Context mContext) {
        this(mContext, "");
    }

    public DirectProductListAdapter(Context mContext, String position) {
        context = mContext;
        positionFrom = position;
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        WeddingListVHolder weddingListVHolder = (WeddingListVHolder) holder;
        products = getData();

        if (products == null || products.get(position) == null)
            return;

        // Every row has 15dp of padding on the left and right. The first row gets 10dp on top and
        // 40dp below, the last row 20dp below, and the others 30dp below, with no top padding
        // after the first row. With a single item, position 0 is also the last position, and the
        // first-row padding wins.
        if (position == 0) {
            weddingListVHolder.rootView.setPadding(ScreenUtils.dp2px(context, 15f), ScreenUtils.dp2px(context, 10f), ScreenUtils.dp2px(context, 15f), ScreenUtils.dp2px(context, 40f));
        } else if (position == products.size() - 1) {
            weddingListVHolder.rootView.setPadding(ScreenUtils.dp2px(context, 15f), 0, ScreenUtils.dp2px(context, 15f), ScreenUtils.dp2px(context, 20f));
        } else {
            weddingListVHolder.rootView.setPadding(ScreenUtils.dp2px(context, 15f), 0, ScreenUtils.dp2px(context, 15f), ScreenUtils.dp2px(context, 30f));
        }

        // Every row's image height comes from the first product's photo dimensions, not its own,
        // so all cards share one aspect ratio.
        ShopProductsEntity.ProductsBean fristProductsBean = products.get(0);
        ShopProductsEntity.ProductsBean productsBean = products.get(position);

        // The image width is the screen width less 30dp, which matches the row's two 15dp side
        // paddings. At 1080px wide and density 3, that is 1080 - 90 = 990px.
        int newWidth = AppCache.getScreenWidth() - ScreenUtils.dp2px(context, 30f);
        try {
            //          根据图片最原始的宽高比  计算控件 的高度
            int originalPictureHeight = Integer.parseInt(fristProductsBean.getPhoto().getHeight());
            int originalPictureWidth = Integer.parseInt(fristProductsBean.getPhoto().getWidth());

            // Zero sizes are replaced so the division below can't divide by zero. A width of "800"
            // and a height of "600" give 990 * 600 / 800 = 742px after integer truncation.
            if (originalPictureHeight == 0) {
                originalPictureHeight = 1;
            }

            if (originalPictureWidth == 0) {
                originalPictureWidth = 2;
            }

            ViewGroup.LayoutParams origLayoutParam = weddingListVHolder.ivIco.getLayoutParams();
            origLayoutParam.width = newWidth;
            origLayoutParam.height = newWidth * originalPictureHeight / originalPictureWidth;
            weddingListVHolder.ivIco.setLayoutParams(origLayoutParam);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ImageManager.getInstance().loadImageWithListener(context, productsBean.getPhoto().getThumbnail(), weddingListVHolder.ivIco, R.drawable.holder_mj_normal);

        weddingListVHolder.txtName.setText(productsBean.getName());
        weddingListVHolder.txtPrice.setText("￥" + productsBean.getSale_price());
        weddingListVHolder.txtLikeNum.setText(productsBean.getLike_num() + "人 喜欢");

        //设置标签
        if (StringUtils.isNotEmpty(productsBean.getTags())) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < productsBean.getTags().size(); i++) {
                if (i == productsBean.getTags().size() - 1) {
                    builder.append(productsBean.getTags().get(i).getTag_name());
                } else {
                    builder.append(productsBean.getTags().get(i).getTag_name());
                    builder.append(" / ");
                }
            }
            weddingListVHolder.txtTag.setText(builder.toString());
        } else {
            weddingListVHolder.txtTag.setText("");
        }
        // The listener captures this bind's product, so a reused holder opens the item it now
        // shows.
        weddingListVHolder.rootView.setOnClickListener(v -> {
            onCollectClick(productsBean, v);
        });
    }


    @SensorsDataInstrumented
    private void onCollectClick(ShopProductsEntity.ProductsBean b, View v) {
        JumpRouter.openDirectProductDetail(context, b.getId(), "我的收藏-案例");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.direct_product_list_item, parent, false);
        WeddingListVHolder weddingProductVHolder = new WeddingListVHolder(contentView);
        return weddingProductVHolder;
    }


    public class WeddingListVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ico)
        public ImageView ivIco;
        @BindView(R.id.txt_name)
        public TextView txtName;
        @BindView(R.id.txt_price)
        public TextView txtPrice;
        @BindView(R.id.txt_tag)
        public TextView txtTag;
        @BindView(R.id.txt_like_num)
        public TextView txtLikeNum;


        public View rootView;

        public WeddingListVHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }


}
