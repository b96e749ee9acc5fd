/*
 * Shows hot-product cards spaced by left and right margins. Tapping a card sends an analytics
 * click and opens the product detail screen. bindItem fills in the image, name, like count, price
 * and a tag summary, and sets margins by position. It also attaches a click listener that passes
 * the row's position, product and tag summary to trackProductClick. Which tracking page is used,
 * and which plate name goes to the router, depends on the optional ShenceBaseParam set through
 * setBaseParam.
 */
package com.velvaria.ui.lexidirect.adapter.product;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceOwnerParam;
import com.velvaria.entity.shence.ShenceWeddingPage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.core.util.analytics.ShenceTracker;

/**
 * 热门产品列表适配器
 */
public class HotprodsAdapter extends BaseRecyclerAdapter<ShopProductsEntity.ProductsBean> {

    /**
     * Given to the constructor and used for image loading, dp conversion and navigation. Unlike
     * the other adapters here, it is not taken from the parent view.
     */
    private Context context;
    /**
     * Null until setBaseParam is called. While it is null, trackProductClick keeps the
     * WeddingServicePage page and sends an empty plate name.
     */
    private ShenceBaseParam baseParam;

    public HotprodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewholder, final int position) {
        MyHoidView myView = (MyHoidView) viewholder;
        // Returns before touching any view when the list is empty or the item is null, so that row
        // keeps what it last showed.
        if (StringUtils.isEmpty(getData()) || StringUtils.isNull(getData().get(position))) {
            return;
        }

        final ShopProductsEntity.ProductsBean bean = getData().get(position);

        // The thumbnail is loaded only when the photo exists and its thumbnail has text. Otherwise
        // the image is cleared so a reused card shows no old picture.
        if (StringUtils.isNotNull(bean.getPhoto()) && StringUtils.hasText(bean.getPhoto().getThumbnail())) {
            ImageManager.getInstance().loadRoundedImage(context, bean.getPhoto().getThumbnail(), 10, myView.img);
        } else {
            myView.img.setImageDrawable(null);
        }
        myView.title.setText(StringUtils.nullToEmpty(bean.getName()));
        myView.tv_comment.setText(StringUtils.nullToEmpty(bean.getLike_num()) + "人喜欢");
        myView.txt_price.setText("￥" + StringUtils.nullToEmpty(bean.getSale_price()));

        // Tags are joined with " / " and no trailing separator, so tags A, B and C give "A / B /
        // C". The same builder is later sent as owner_style on click. With no tags, txt_decs is
        // cleared and the style is empty.
        final StringBuilder sb = new StringBuilder();
        if (StringUtils.isNotEmpty(bean.getTags())) {
            for (int i = 0; i < bean.getTags().size(); i++) {
                if (i == bean.getTags().size() - 1) {
                    sb.append(bean.getTags().get(i).getTag_name()).toString();
                } else {
                    sb.append(bean.getTags().get(i).getTag_name()).append(" / ");
                }
            }
        }
        myView.txt_decs.setText(sb.toString());


        //设置间距
        RecyclerView.LayoutParams params1 = (RecyclerView.LayoutParams) myView.llayout.getLayoutParams();
        // The right margin is reset first because holders are reused. Without the reset, a card
        // once bound as the last item would keep its 15dp right margin.
        params1.rightMargin = 0;
        // Margins by position: the first card gets 15dp left and 0 right, middle cards get 8dp
        // left and 0 right, and the last card gets 8dp left and 15dp right. With a single item,
        // only the first-card rule applies, so it gets 15dp left and no right margin.
        if (position == 0) {
            params1.leftMargin = ScreenUtils.dp2px(context, 15);
        } else {
            if (position == getData().size() - 1) {
                params1.rightMargin = ScreenUtils.dp2px(context, 15);
            }
            params1.leftMargin = ScreenUtils.dp2px(context, 8);
        }
        myView.llayout.setLayoutParams(params1);

        // The lambda captures position, bean and sb from this bind. The next bind of this holder
        // sets a new listener with new values.
        myView.itemView.setOnClickListener(v -> {
            trackProductClick(position,bean,sb,v);
        });
    }

    @SensorsDataInstrumented
    private void trackProductClick(int position, ShopProductsEntity.ProductsBean bean, StringBuilder sb, View v) {
        // The page starts as WeddingServicePage. It stays that way when baseParam is null or when
        // the plate name is the hot-products plate. Any other plate switches it to
        // ProductListPage.
        ShenceWeddingPage page = new ShenceWeddingPage("WeddingServicePage");
        String plateName = "";

        if (baseParam != null) {
            plateName = baseParam.getPlateName();

            // Only this plate records the tapped position as the index. setIndex changes the
            // shared baseParam, so the last tapped position stays on it.
            if ("婚庆服务-热门产品".equals(baseParam.getPlateName())) {
                //婚庆服务 -》 热门产品 额外要求 要带上位置参数
                //热门产品
                baseParam.setIndex(position);
            } else {
                page = new ShenceWeddingPage("ProductListPage");
            }
        }

        // The owner fields identify the tapped product by id and name, with a fixed owner type.
        ShenceOwnerParam ownerParam = new ShenceOwnerParam();
        ownerParam.setOwner_id(bean.getId());
        ownerParam.setOwner_name(bean.getName());
        ownerParam.setOwner_type("产品");
        ownerParam.setOwner_style(sb.toString());
        page.setOwnerParam(ownerParam);
        // This call is made even when baseParam is null, so trackClick then receives a null base
        // parameter.
        ShenceTracker.INSTANCE.trackClick(baseParam, page);

        // Navigation runs after tracking, using the product id and the plate name chosen above.
        JumpRouter.openDirectProductDetail(context, bean.getId(),plateName);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        //加载布局
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.head_hotprods, viewGroup, false);
        MyHoidView viewHolder = new MyHoidView(view);
        return viewHolder;
    }

    /**
     * trackProductClick reads this field when a card is tapped, so a call made after rows are
     * bound still affects later taps.
     */
    public void setBaseParam(ShenceBaseParam baseParam) {
        this.baseParam = baseParam;
    }

    /**
     * MyHoidView is an inner class, so each holder keeps a reference to the adapter. Its views are
     * filled by HotprodsAdapter$MyHoidView_ViewBinding.
     */
    public class MyHoidView extends RecyclerView.ViewHolder {
        public View itemView;
        @BindView(R.id.img)
        public ImageView img;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.txt_decs)
        public TextView txt_decs;
        @BindView(R.id.tv_comment)
        public TextView tv_comment;
        @BindView(R.id.txt_price)
        public TextView txt_price;
        @BindView(R.id.llayout)
        public LinearLayout llayout;

        public MyHoidView(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

        }
    }
}
