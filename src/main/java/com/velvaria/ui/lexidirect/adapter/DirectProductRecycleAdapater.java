/*
 * Shows the direct product list as full-width cards, each with a large cover image, title, price,
 * description, location text and a three-column grid of up to three videos; the item flagged as
 * last shows a consult footer instead. bindItem picks one of the two layouts for each item and
 * resets every toggled view, because holders are recycled between both kinds. Cover images load
 * asynchronously, and a token set on the image view for each bind drops results meant for an
 * earlier item. Tapping a product sends a page click with owner parameters built from the product
 * and its tags, then opens the detail page; tapping the footer may start a chat.
 */
package com.velvaria.ui.lexidirect.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.PhotosBean;
import com.velvaria.entity.ProductsEntity;
import com.velvaria.entity.ShopProductsEntity;
import com.velvaria.entity.TagsEntity;
import com.velvaria.entity.VideoBean;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceOwnerParam;
import com.velvaria.entity.shence.ShenceWeddingPage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.callback2.BitmapCallback;
import app.list.base.BaseRecyclerAdapter;
import app.core.ui.shop.adapter.ProductVideoAdapter;
import app.util.AppCache;
import app.util.ImageManager;
import app.util.JumpRouter;
import com.velvaria.utils.ScreenUtils;
import app.core.util.StringUtils;
import app.core.util.analytics.ShenceTracker;

import java.util.List;

public class DirectProductRecycleAdapater extends BaseRecyclerAdapter<ProductsEntity> {

    private Context context;
    private String positionFrom;

    public DirectProductRecycleAdapater(Context mContext, String postFrom) {
        context = mContext;
        positionFrom = postFrom;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewholder, final int position) {
        // When the data is empty or this item is null, the method returns without touching the
        // holder, so the holder keeps whatever the previous bind left.
        if (StringUtils.isEmpty(getData()) || StringUtils.isNull(getData().get(position)))
            return;
        ProductsEntity productsEntity = getData().get(position);
        final ViewHolder holder = ((ViewHolder) viewholder);
        final ShopProductsEntity.ProductsBean productsBean = productsEntity.getProduct_info();
        // Marks this bind so an image load started by an earlier bind of the holder is ignored.
        final Object bindToken = new Object();
        holder.imgRecommend.setTag(R.id.img_recommend, bindToken);

        // Both branches set all five visibilities, so a holder that last showed the other kind of
        // item does not keep its old views.
        if (productsEntity.isLast()) {
            holder.normalItemLayout.setVisibility(View.GONE);
            holder.tv_gps.setVisibility(View.GONE);
            holder.footerPicOne.setVisibility(View.VISIBLE);
            holder.footerPicTwo.setVisibility(View.VISIBLE);
            holder.consultNow.setVisibility(View.VISIBLE);
            holder.consultNow.setOnClickListener(v -> onConsultClick(v));
        } else {
            holder.normalItemLayout.setVisibility(View.VISIBLE);
            holder.tv_gps.setVisibility(View.VISIBLE);
            holder.footerPicOne.setVisibility(View.GONE);
            holder.footerPicTwo.setVisibility(View.GONE);
            holder.consultNow.setVisibility(View.GONE);

            if (StringUtils.isNotNull(productsBean)) {
                PhotosBean photo = productsBean.getPhoto();

                if (photo != null) {
                    ViewGroup.LayoutParams linearParams = holder.imgRecommend.getLayoutParams();

                    // The cover fills the screen width, and its height is 45% of the screen height
                    // after 68dp is taken off. At 2340px high and density 3, that is (2340 - 204)
                    // * 0.45 = 961.2, cast down to 961px.
                    int newWidth = AppCache.getScreenWidth();
                    int newHeight = (int) ((AppCache.getScreenHeight() - ScreenUtils.dipToPx(context, 68f)) * 0.45);
                    linearParams.height = newHeight;
                    linearParams.width = newWidth;

                    holder.imgRecommend.setLayoutParams(linearParams);
                    // The placeholder is stretched with FIT_XY until the bitmap arrives; the
                    // callback switches to CENTER_CROP only for the loaded image.
                    holder.imgRecommend.setScaleType(ImageView.ScaleType.FIT_XY);
                    holder.imgRecommend.setImageResource(R.drawable.holder_mj_normal);
                    ImageManager.getInstance().loadBitmapWithPlaceholder(context, photo.getThumbnail(), R.drawable.holder_mj_normal,
                            new BitmapCallback() {
                                @Override
                                public void callback(Bitmap bitmap) {
                                    if (holder.imgRecommend.getTag(R.id.img_recommend) != bindToken)
                                        return;
                                    holder.imgRecommend.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    holder.imgRecommend.setImageBitmap(bitmap);
                                }
                            });
                }

                holder.tv_title.setText(StringUtils.nullToEmpty(productsBean.getName()));
                holder.tv_priceNow.setText("￥" + StringUtils.nullToEmpty(productsBean.getSale_price()));
                holder.tv_des.setText(StringUtils.nullToEmpty(productsBean.getContent()));
            }

            // The listener is set on every bind of a non-last item and captures this bind's
            // product, so a reused holder opens the item it now shows.
            holder.normalItemLayout.setOnClickListener(v -> onProductClick(productsBean, v));

            //设置视频列表
            List<VideoBean> videos = productsEntity.getVideos();

            // Each bind sets a new grid layout manager and a new video adapter, replacing the ones
            // from the holder's previous item.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            holder.recyclerItem.setLayoutManager(gridLayoutManager);
            // These tracking parameters are handed to the video adapter. For product taps,
            // onProductClick builds the same page and owner values separately.
            ShenceBaseParam shenceBaseParam = new ShenceBaseParam(positionFrom, "产品列表-全部产品");

            ShenceWeddingPage weddingPage = new ShenceWeddingPage("ProductListPage");


            ShenceOwnerParam ownerParam = new ShenceOwnerParam();
            if (StringUtils.isNotNull(productsBean)) {
                ownerParam.setOwner_id(productsBean.getId());
                ownerParam.setOwner_name(productsBean.getName());
                if (StringUtils.isNotEmpty(productsBean.getTags())) {
                    StringBuilder builder = new StringBuilder();
                    // A comma follows each tag name, so tags A and B give "A,B,". Without tags,
                    // the owner style is left unset.
                    for (TagsEntity.TagsBean bean : productsBean.getTags()) {
                        builder.append(bean.getTag_name());
                        builder.append(",");
                    }
                    ownerParam.setOwner_style(builder.toString());
                }
            }
            weddingPage.setOwnerParam(ownerParam);

            ProductVideoAdapter adapter = new ProductVideoAdapter(context, weddingPage, shenceBaseParam);
            if (StringUtils.isNotEmpty(videos)) {
                // Only the first three videos are passed, which fills one row of the three-column
                // grid. subList returns a view backed by the product's own list.
                if (videos.size() > 3) {
                    adapter.setVideos(videos.subList(0, 3));
                } else {
                    adapter.setVideos(videos);
                }
            }

            holder.recyclerItem.setAdapter(adapter);
            holder.recyclerItem.setOverScrollMode(View.OVER_SCROLL_NEVER);

            // The location text is set when it has text and cleared otherwise.
            if (StringUtils.isNotNull(productsBean) && StringUtils.hasText(productsBean.getPublish_time_addr()))
                holder.tv_gps.setText(productsBean.getPublish_time_addr());
            else
                holder.tv_gps.setText("");
        }
    }

    //咨询入口点击
    @SensorsDataInstrumented
    private void onConsultClick(View v) {
        // The chat opens only when a cached direct city shop id has text; the click is reported to
        // Sensors Data either way.
        if (StringUtils.hasText(AppCache.getDirectCityShopId())) {
            JumpRouter.startVisitChat(context, "790", "", "ziying", "album");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //产品详情页跳转
    @SensorsDataInstrumented
    private void onProductClick(ShopProductsEntity.ProductsBean b, View v) {
        // Rebuilds the owner parameters from the tapped product, joining the tags the same way as
        // bindItem, and sends a page click before opening the detail page.
        ShenceOwnerParam ownerParam = new ShenceOwnerParam();
        ownerParam.setOwner_id(b.getId());
        ownerParam.setOwner_name(b.getName());
        if (StringUtils.isNotEmpty(b.getTags())) {
            StringBuilder builder = new StringBuilder();
            for (TagsEntity.TagsBean bean : b.getTags()) {
                builder.append(bean.getTag_name());
                builder.append(",");
            }
            ownerParam.setOwner_style(builder.toString());
        }
        ShenceBaseParam shenceBaseParam = new ShenceBaseParam(positionFrom, "产品列表-全部产品");

        ShenceWeddingPage weddingPage = new ShenceWeddingPage("ProductListPage");
        weddingPage.setOwnerParam(ownerParam);
        ShenceTracker.INSTANCE.trackPageClick(shenceBaseParam, weddingPage);

        JumpRouter.openDirectProductDetail(context, b.getId(), "产品列表-所有产品");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Replaces the constructor's context with the RecyclerView's context, which every later
        // bind and click then uses.
        context = viewGroup.getContext();
        return new ViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_recommend_product, viewGroup, false));
    }

    /**
     * The class is static, so holders keep no reference to the adapter. The footer views sit in
     * the same row layout and are hidden for normal items.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_recommend)
        public ImageView imgRecommend;
        @BindView(R.id.img_tag)
        public ImageView imgTag;
        @BindView(R.id.recycler_item)
        public RecyclerView recyclerItem;
        @BindView(R.id.normal_item_layout)
        public LinearLayout normalItemLayout;
        @BindView(R.id.tv_title)
        public TextView tv_title;
        @BindView(R.id.tv_price)
        public TextView tv_priceNow;
        @BindView(R.id.tv_des)
        public TextView tv_des;
        @BindView(R.id.tv_gps)
        public TextView tv_gps;

        //最后一个条目
        @BindView(R.id.consult_now)
        public ImageView consultNow;
        @BindView(R.id.bk_footer_pic_one)
        public ImageView footerPicOne;
        @BindView(R.id.bk_footer_pic_two)
        public ImageView footerPicTwo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
