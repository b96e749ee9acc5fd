/*
 * Fills RecyclerView rows with hotel list entries. onCreateItemViewHolder inflates the row layout
 * and builds a HotelFilterListVHolder, whose constructor binds its view fields through
 * ButterKnife, and bindItem then copies one HotelHomeListEntity into those views. The data comes
 * from getData() of BaseRecyclerAdapter, which bindItem also stores in the public hotelList field
 * on every call. Because holders are reused, the conditional views are set visible in one branch
 * and gone in the other, so a row does not keep what an earlier row showed.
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
import com.velvaria.entity.ShopTopBean;
import com.velvaria.entity.hotel.HotelEntify;
import com.velvaria.entity.hotel.HotelHomeListEntity;

import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelFilterListRecycleAdapter extends BaseRecyclerAdapter<HotelHomeListEntity>  {

    /**
     * Overwritten with getData() at the start of each bind, so it mirrors the base adapter's list
     * instead of holding separate data.
     */
    public List<HotelHomeListEntity> hotelList = new ArrayList<>();
    public Context context;

    /**
     * The context is used both to inflate rows and for ImageManager image loads.
     */
    public HotelFilterListRecycleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateItemViewHolder returns this holder type.
        HotelFilterListVHolder vHolder = (HotelFilterListVHolder) holder;

        hotelList = getData();
        // A row whose entry is null is left untouched and keeps whatever its recycled holder last
        // showed.
        if (hotelList != null && hotelList.get(position) != null) {
            HotelHomeListEntity entity = hotelList.get(position);

            ImageManager.getInstance().loadImageWithListener(context,entity.getHotel_info().getPhoto().getThumbnail(), vHolder.shopIconView, R.drawable.holder_mj_normal);
            // The divider is hidden only under the last row; with five entries, positions 0 to 3
            // show it and position 4 hides it.
            if (position != getData().size() - 1) {
                vHolder.bottomLine.setVisibility(View.VISIBLE);
            } else {
                vHolder.bottomLine.setVisibility(View.GONE);
            }
            vHolder.shopNameView.setText(entity.getHotel_info().getName());
            // With a minimum price, the prefix and suffix views frame the number at size 18;
            // without one, both are hidden and fixed placeholder text appears at size 15.
            if (StringUtils.isNotEmpty(entity.getHotel_info().getMin_price())) {
                vHolder.shopPricePreView.setVisibility(View.VISIBLE);
                vHolder.shopPriceSuffixView.setVisibility(View.VISIBLE);
                // setTextSize with a plain number is measured in scaled pixels.
                vHolder.shopPriceView.setTextSize(18);
                vHolder.shopPriceView.setText(entity.getHotel_info().getMin_price());
            } else {
                vHolder.shopPricePreView.setVisibility(View.GONE);
                vHolder.shopPriceSuffixView.setVisibility(View.GONE);
                vHolder.shopPriceView.setTextSize(15);
                vHolder.shopPriceView.setText("暂无报价");
            }
            if (StringUtils.isNotEmpty(entity.getHotel_info().getTag())) {
                vHolder.shopLevelNameView.setVisibility(View.VISIBLE);
                vHolder.shopLevelNameView.setText(entity.getHotel_info().getTag());
            } else {
                vHolder.shopLevelNameView.setVisibility(View.GONE);
            }
            // The top label uses only the first entry of tops, and only when
            // StringUtils.isNotEmpty accepts the list and that entry is non-null.
            if (StringUtils.isNotEmpty(entity.getTops()) && entity.getTops().get(0) != null) {
                vHolder.shop_level_top.setVisibility(View.VISIBLE);
                vHolder.shop_level_top.setText(entity.getTops().get(0).getName());
            } else {
                vHolder.shop_level_top.setVisibility(View.GONE);
            }
            // getMax_table() is placed between fixed text by string concatenation.
            vHolder.taocanNumView.setText("容纳" + entity.getHotel_info().getMax_table() + "桌");
            vHolder.areaNameView.setText(entity.getHotel_info().getArea());
            if (StringUtils.isNotEmpty(entity.getHotel_info().getLevel())) {
                vHolder.caseNumView.setVisibility(View.VISIBLE);
                // Appending the empty string turns the level into its string form for setText.
                vHolder.caseNumView.setText(entity.getHotel_info().getLevel()+"");
            } else {
                vHolder.caseNumView.setVisibility(View.GONE);
            }
            if (entity.getPromotions() != null && StringUtils.isNotEmpty(entity.getPromotions())) {
                vHolder.shop_youhui_layout.setVisibility(View.VISIBLE);
                // The gift, hui and fan rows all start hidden so a recycled holder does not keep a
                // row that this entry lacks; only the types found in the loop turn back on.
                vHolder.shopGiftLayout.setVisibility(View.GONE);
                vHolder.shopHuiLayout.setVisibility(View.GONE);
                vHolder.shopFanLayout.setVisibility(View.GONE);
                // Types "1", "2" and "3" map to the gift, hui and fan rows, and any other type is
                // ignored; when two promotions share a type, the later one's desc wins.
                for (HotelEntify.PromotionBean promotionsBeen : entity.getPromotions()) {
                    if ("1".equals(promotionsBeen.getType())) {
                        vHolder.shopGiftLayout.setVisibility(View.VISIBLE);
                        vHolder.shopGiftDescView.setText(promotionsBeen.getDesc());
                    } else if ("2".equals(promotionsBeen.getType())) {
                        vHolder.shopHuiLayout.setVisibility(View.VISIBLE);
                        vHolder.shopHuiDescView.setText(promotionsBeen.getDesc());
                    } else if ("3".equals(promotionsBeen.getType())) {
                        vHolder.shopFanLayout.setVisibility(View.VISIBLE);
                        vHolder.shopFanDescView.setText(promotionsBeen.getDesc());
                    }
                }
            } else {
                vHolder.shop_youhui_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {

        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without adding the view, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_filter_list, parent, false);
        return new HotelFilterListVHolder(view);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; its public fields
     * are filled by ButterKnife.bind.
     */
    public class HotelFilterListVHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.find_bus_image)
        public ImageView shopIconView;                                //商户封面
        @BindView(R.id.find_bus_title)
        public TextView shopNameView;                                //商户名称
        @BindView(R.id.shop_level_layout)
        public LinearLayout shopLevelLayout;                            //等级
        @BindView(R.id.shop_level_name)
        public TextView shopLevelNameView;                            //等级名称
        @BindView(R.id.shop_level_top)
        public TextView shop_level_top;                            //顶级标致
        @BindView(R.id.find_bus_price)
        public TextView shopPriceView;                                //商户价格
        @BindView(R.id.find_bus_price_pre)
        public TextView shopPricePreView;                                //价格
        @BindView(R.id.find_bus_price_suffix)
        public TextView shopPriceSuffixView;                                //起
        @BindView(R.id.tancan_num)
        public TextView taocanNumView;
        @BindView(R.id.case_num)
        public TextView caseNumView;
        @BindView(R.id.area_name)
        public TextView areaNameView;                                //商户所在地区
        @BindView(R.id.shop_youhui_layout)
        public LinearLayout shop_youhui_layout;                                //商户优惠类型总布局
        @BindView(R.id.shop_fan_layout)
        public LinearLayout shopFanLayout;                                //商户占位符
        @BindView(R.id.shop_gift_layout)
        public LinearLayout shopGiftLayout;                                //商户标签占位符
        @BindView(R.id.shop_hui_layout)
        public LinearLayout shopHuiLayout;                                //商户优惠占位符
        @BindView(R.id.shop_gift_desc)
        public TextView shopGiftDescView;                                //商户标签名称
        @BindView(R.id.shop_hui_desc)
        public TextView shopHuiDescView;                                //商户优惠名称
        @BindView(R.id.shop_fan_desc)
        public TextView shopFanDescView;
        @BindView(R.id.bottom_line1)
        public View bottomLine;

        public HotelFilterListVHolder(View view) {
            super(view);
            // Binding in the constructor sets every field before bindItem first reads it, and a
            // missing id throws here.
            ButterKnife.bind(this, view);
        }
    }
}
