/*
 * Shows a list of shops, one row per entity. bindItem reads each entity's shop info and promotions
 * and sets the row's photo, name, price, grade badge, counts, area and promotion rows.
 * onCreateItemViewHolder inflates the row layout and lets the inner holder bind its views. Because
 * rows are recycled, every branch that hides a view has a matching branch that shows it again.
 */
package com.velvaria.ui.hotel.adapter;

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
import com.velvaria.entity.hotel.BusinessEntify;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessFilterListRecycleAdapter extends BaseRecyclerAdapter<BusinessEntify> {
    public Context context;
    public List<BusinessEntify> entities = new ArrayList<>();
    public BusinessFilterListRecycleAdapter(Context context){

        this.context = context;
    }
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        HotelFilterListVHolder shopFilterListVHolder = (HotelFilterListVHolder) holder;
        // Refreshed from getData on each bind, so it reflects whatever list the base adapter
        // currently holds.
        entities = getData() ;
        // Below, getShop_info is called without a null check, so each non-null entity must carry
        // shop info.
        if (entities != null && entities.get(position) != null) {

            final BusinessEntify entify = entities.get(position);
            ImageManager.getInstance().loadCenterCropImageCached(context, entify.getShop_info().getPhoto(), shopFilterListVHolder.shopIconView);
           // The divider shows under every row except the last: with three items, positions 0 and
           // 1 show it and position 2 hides it.
           if(position != getData().size()-1){
               shopFilterListVHolder.bottomLine.setVisibility(View.VISIBLE);
           }else{
               shopFilterListVHolder.bottomLine.setVisibility(View.GONE);
           }
            shopFilterListVHolder.shopNameView.setText(entify.getShop_info().getShop_name());
            // A price of 0 means no price. In that case the prefix and suffix are hidden, and the
            // price view shows placeholder text at size 15 instead of the number at size 18.
            if(entify.getShop_info().getPrice() != 0){
                shopFilterListVHolder.shopPricePreView.setVisibility(View.VISIBLE);
                shopFilterListVHolder.shopPriceSuffixView.setVisibility(View.VISIBLE);
                // Text size is set in both branches because a recycled holder may still carry the
                // other size from its previous row.
                shopFilterListVHolder.shopPriceView.setTextSize(18);
                shopFilterListVHolder.shopPriceView.setText(entify.getShop_info().getPrice()+"");
            }else{
                shopFilterListVHolder.shopPricePreView.setVisibility(View.GONE);
                shopFilterListVHolder.shopPriceSuffixView.setVisibility(View.GONE);
                shopFilterListVHolder.shopPriceView.setTextSize(15);
                shopFilterListVHolder.shopPriceView.setText("暂无报价");
            }
           // An empty grade hides the badge outright. Otherwise a direct_shop value of "1" wins
           // over the grade. Failing that, grade "2" picks ic_yinpai, grade "3" picks ic_jinpai,
           // and any other grade hides the badge. For example, grade "3" with direct_shop "0"
           // shows ic_jinpai, while grade "1" with direct_shop "0" shows nothing.
           if(StringUtils.isNotEmpty(entify.getShop_info().getGrade())){
               shopFilterListVHolder.imgGrade.setVisibility(View.VISIBLE);
             if("1".equals(entify.getShop_info().getDirect_shop())){
                 shopFilterListVHolder.imgGrade.setImageResource(R.drawable.ic_ziying);
             }else{
                 shopFilterListVHolder.imgGrade.setVisibility(View.VISIBLE);
                 if("2".equals(entify.getShop_info().getGrade())){
                     shopFilterListVHolder.imgGrade.setImageResource(R.drawable.ic_yinpai);
                 }else if("3".equals(entify.getShop_info().getGrade())){
                     shopFilterListVHolder.imgGrade.setImageResource(R.drawable.ic_jinpai);
                 }else {
                     shopFilterListVHolder.imgGrade.setVisibility(View.GONE);
                 }
             }
           }else{
               shopFilterListVHolder.imgGrade.setVisibility(View.GONE);
           }

            shopFilterListVHolder.taocanNumView.setText("套餐:"+entify.getShop_info().getSet_num());
            shopFilterListVHolder.caseNumView.setText("案例:"+entify.getShop_info().getCate_num());
            shopFilterListVHolder.areaNameView.setText(entify.getShop_info().getArea());
            // When promotions exist, the container is shown and all three flags and rows are first
            // hidden, so that only the types present in this item's list are turned back on.
            if(entify.getPromotions() != null && StringUtils.hasItems(entify.getPromotions())){
                shopFilterListVHolder.youhuiLayout.setVisibility(View.VISIBLE);
                shopFilterListVHolder.shopYouHuiLayout.setVisibility(View.VISIBLE);
                shopFilterListVHolder.giftFlagView.setVisibility(View.GONE);
                shopFilterListVHolder.youhuiFlagView.setVisibility(View.GONE);
                shopFilterListVHolder.MianFlagView.setVisibility(View.GONE);

                shopFilterListVHolder.shopGiftLayout.setVisibility(View.GONE);
                shopFilterListVHolder.shopHuiLayout.setVisibility(View.GONE);
                shopFilterListVHolder.shopMianLayout.setVisibility(View.GONE);
                // Types "1", "2" and "3" turn on the gift, hui and mian flag and row respectively
                // and set that row's description; other types are ignored. If two promotions share
                // a type, the later one's description is shown. If no type matches, the container
                // stays visible with all its rows hidden.
                for(BusinessEntify.PromotionsBean promotionsBean :entify.getPromotions()){
                    if("1".equals(promotionsBean.getType())){
                        shopFilterListVHolder.giftFlagView.setVisibility(View.VISIBLE);
                        shopFilterListVHolder.shopGiftLayout.setVisibility(View.VISIBLE);
                        shopFilterListVHolder.shopGiftDescView.setText(promotionsBean.getDesc());
                    }
                    if("2".equals(promotionsBean.getType())){
                        shopFilterListVHolder.youhuiFlagView.setVisibility(View.VISIBLE);
                        shopFilterListVHolder.shopHuiLayout.setVisibility(View.VISIBLE);
                        shopFilterListVHolder.shopHuiDescView.setText(promotionsBean.getDesc());
                    }
                    if("3".equals(promotionsBean.getType())){
                        shopFilterListVHolder.MianFlagView.setVisibility(View.VISIBLE);
                        shopFilterListVHolder.shopMianLayout.setVisibility(View.VISIBLE);
                        shopFilterListVHolder.shopMianDescView.setText(promotionsBean.getDesc());
                    }
                }

    }else{
                // Without promotions both promotion containers are hidden, which also resets
                // holders left visible by an earlier row.
                shopFilterListVHolder.youhuiLayout.setVisibility(View.GONE);
                shopFilterListVHolder.shopYouHuiLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it, and the RecyclerView attaches it itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_shop_filter_list, parent, false);
        return new HotelFilterListVHolder(v);
    }
    /**
     * The class is non-static, so each holder keeps a reference to its adapter.
     */
    public class HotelFilterListVHolder extends RecyclerView.ViewHolder {
        /**
         * This field hides ViewHolder's own itemView; the constructor sets it to the same row
         * view.
         */
        public View itemView;

        public HotelFilterListVHolder(View view) {
            super(view);
            // Fills the @BindView fields below from the row view, and throws if any of their ids
            // is missing from the inflated row.
            ButterKnife.bind(this, view);
            itemView = view;
        }

        @BindView(R.id.find_bus_image)
        public ImageView shopIconView;
        @BindView(R.id.img_grade)
        public ImageView  imgGrade;
        @BindView(R.id.find_bus_title)
        public TextView shopNameView;
        @BindView(R.id.youhui_flags)
        public LinearLayout youhuiLayout;
        @BindView(R.id.gift_flag)
        public TextView giftFlagView;
        @BindView(R.id.youhui_flag)
        public TextView youhuiFlagView;
        @BindView(R.id.mian_flag)
        public TextView MianFlagView;
        @BindView(R.id.find_bus_price)
        public TextView shopPriceView;
        @BindView(R.id.find_bus_price_pre)
        public TextView shopPricePreView;
        @BindView(R.id.find_bus_price_suffix)
        public TextView shopPriceSuffixView;
        @BindView(R.id.tancan_num)
        public TextView taocanNumView;
        @BindView(R.id.case_num)
        public TextView caseNumView;
        @BindView(R.id.area_name)
        public TextView areaNameView;

        @BindView(R.id.shop_youhui_layout)
        public LinearLayout shopYouHuiLayout;

        @BindView(R.id.shop_gift_layout)
        public LinearLayout shopGiftLayout;
        @BindView(R.id.shop_hui_layout)
        public LinearLayout shopHuiLayout;
        @BindView(R.id.shop_mian_layout)
        public LinearLayout shopMianLayout;
        @BindView(R.id.shop_gift_desc)
        public TextView shopGiftDescView;
        @BindView(R.id.shop_hui_desc)
        public TextView shopHuiDescView;
        @BindView(R.id.shop_mian_desc)
        public TextView shopMianDescView;
        @BindView(R.id.bottom_line1)
        public View bottomLine;
    }
}
