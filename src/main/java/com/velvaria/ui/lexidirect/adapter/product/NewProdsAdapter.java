/*
 * Fills new-product cards in a RecyclerView. Each card inflates one layout, and its holder gets
 * its views through ButterKnife. bindItem writes the photo, name, price, like count and tag line,
 * and sets the card width from the screen width. A click on a card builds an analytics event from
 * the shared baseParam and opens the product detail page. baseParam is set through setBaseParam
 * and may stay null; then the event gets a null base param and the detail page gets an empty plate
 * name.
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
import com.velvaria.entity.DirectProductListEntity;
import com.velvaria.entity.shence.ShenceBaseParam;
import com.velvaria.entity.shence.ShenceOwnerParam;
import com.velvaria.entity.shence.ShenceWeddingPage;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.list.base.BaseRecyclerAdapter;
import app.core.util.analytics.ShenceTracker;
import app.util.ImageManager;
import app.util.JumpRouter;
import app.core.util.StringUtils;
import com.velvaria.utils.ScreenUtils;
import app.core.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class NewProdsAdapter extends BaseRecyclerAdapter<DirectProductListEntity.Newprods> {


    /**
     * Replaced with getData() on every bind, so it holds the base adapter's data as of the last
     * bind.
     */
    public List<DirectProductListEntity.Newprods> items = new ArrayList<>();

    public Context context;
    private ShenceBaseParam baseParam;

    public NewProdsAdapter(Context context) {
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_home_wedding, parent, false);
        return new MyVHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        final MyVHolder holder1 = (MyVHolder) holder;
        items = getData();
        // Skips binding when the list is empty or the item at this position is null, leaving the
        // recycled card's old content as it was.
        if (StringUtils.isNotEmpty(items)) {
            if (StringUtils.isNotNull(items.get(position))) {
                DirectProductListEntity.Newprods data = items.get(position);
                // Card width is the screen width less 30dp in pixels; if dip2px gives 90 on a
                // 1080-pixel screen, the card is 990 pixels wide.
                int width = TimeUtils.getScreenWidth() - ScreenUtils.dip2px(context, 30.0F);
                ViewGroup.LayoutParams layoutParams = holder1.itemView.getLayoutParams();
                layoutParams.width = width;
                holder1.itemView.setLayoutParams(layoutParams);

                // Only a NumberFormatException from the image load is caught and logged, so the
                // text fields below are still filled.
                try {
                    ImageManager.getInstance().loadRoundedImage(context, data.getPhoto().getThumbnail(), 10, holder1.ivIco);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                holder1.txtName.setText(StringUtils.nullToEmpty(data.getName()));
                // A null price shows the currency sign alone.
                holder1.txtPrice.setText("￥" + StringUtils.nullToEmpty(data.getSale_price()));
                // A null like count shows only the fixed suffix.
                holder1.tv_comment.setText(StringUtils.nullToEmpty(data.getLike_num()) + "人喜欢");
                StringBuilder temp = new StringBuilder();
                // Joins the tag names with " / " and leaves no trailing separator, so tags A, B, C
                // give "A / B / C". When there are no tags, txtTag is cleared, so a recycled card
                // shows none of the last product's tags.
                if (StringUtils.isNotEmpty(data.getListTags())) {
                    for (int i = 0; i < data.getListTags().size(); i++) {
                        if (i == data.getListTags().size() - 1) {
                            temp.append(data.getListTags().get(i).getTag_name());

                        } else {
                            temp.append(data.getListTags().get(i).getTag_name());
                            temp.append(" / ");

                        }
                    }
                    holder1.txtTag.setText(temp.toString());
                } else {
                    holder1.txtTag.setText("");
                }
                // The listener captures this bind's position, item and tag builder, so the click
                // event reuses the joined tag string as the owner style.
                holder1.itemView.setOnClickListener(v -> {
                    onProductClick(position, data, temp, v);
                });
            }
        }
    }

    /**
     * 产品点击入口
     */
    @SensorsDataInstrumented
    private void onProductClick(int position, DirectProductListEntity.Newprods data, StringBuilder finalTemp,View view) {

        // Used unchanged when baseParam is null.
        ShenceWeddingPage weddingPage = new ShenceWeddingPage("WeddingServicePage");

        String plateName = "";
        if (baseParam != null) {
            // Only for this plate name is the clicked position written into the shared baseParam
            // before tracking; any other plate name is tracked as a product list page without
            // changing the index.
            if ("婚庆服务-新品上架".equals(baseParam.getPlateName())) {

                baseParam.setIndex(position);
                weddingPage = new ShenceWeddingPage("WeddingServicePage");
            } else {
                weddingPage = new ShenceWeddingPage("ProductListPage");

            }
            // Passed on to the detail page; it stays empty when baseParam is null.
            plateName = baseParam.getPlateName();
        }

        ShenceOwnerParam ownerParam = new ShenceOwnerParam();
        ownerParam.setOwner_id(data.getId());
        ownerParam.setOwner_name(data.getName());
        ownerParam.setOwner_type("产品");
        ownerParam.setOwner_style(finalTemp.toString());
        weddingPage.setOwnerParam(ownerParam);
        // baseParam is passed as is, so it may be null here.
        ShenceTracker.INSTANCE.trackClick(baseParam, weddingPage);

        JumpRouter.openDirectProductDetail(context, data.getId(), plateName);
        // Reports the click on the card view to the Sensors Data SDK after navigation starts.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Non-static inner class, so every holder keeps a reference to its adapter.
     */
    public class MyVHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ico)
        public ImageView ivIco;
        @BindView(R.id.txt_name)
        public TextView txtName;
        @BindView(R.id.txt_price)
        public TextView txtPrice;
        @BindView(R.id.txt_tag)
        public TextView txtTag;
        @BindView(R.id.tv_comment)
        public TextView tv_comment;
        /**
         * Shadows ViewHolder.itemView and is set only after ButterKnife.bind has run.
         */
        public View itemView;

        public MyVHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through NewProdsAdapter$MyVHolder_ViewBinding, which
            // throws if any of the ids is missing from the layout.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * All cards share one object, so the index written on a click stays in it for later events.
     */
    public void setBaseParam(ShenceBaseParam baseParam) {
        this.baseParam = baseParam;
    }

}
