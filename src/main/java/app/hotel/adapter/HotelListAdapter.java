/*
 * Binds each HtBaseVo in the adapter's data to one hotel row, with the row's views looked up once
 * in HotelVHolder and reused on every later bind. bindItem reads only its own item and the data
 * size, and for each optional part either shows it with fresh content or hides it, so nothing from
 * a recycled row's earlier hotel is left on screen.
 */
package app.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.R;
import com.velvaria.entity.ShopLiveShowDetailsEntity;
import com.velvaria.entity.hotel.HtBaseVo;

import app.core.util.StringUtils;
import app.list.base.BaseRecyclerAdapter;
import app.util.ImageManager;

/**
 * Rows of the filtered hotel list (HotelListFragment) in item_hotel_filter_list: cover, name,
 * star, lowest meal price, hall count, area, first tag, top label and the promotions by type
 * ("1" gift, "2" hui, "3" fan). Optional views are set both ways because holders are recycled.
 */
public class HotelListAdapter extends BaseRecyclerAdapter<HtBaseVo> {

    private final Context context;

    /**
     * The context both inflates rows and is passed to ImageManager for the cover image.
     */
    public HotelListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the layout's params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_filter_list, parent, false);
        return new HotelVHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        HtBaseVo hotel = getData().get(position);
        if (hotel == null) {
            return;
        }
        HotelVHolder h = (HotelVHolder) holder;
        // holder_mj_normal is the placeholder passed to the loader along with the cover path.
        ImageManager.getInstance().loadImageWithListener(context, hotel.getMPhoto(), h.cover, R.drawable.holder_mj_normal);
        h.name.setText(hotel.getHotelName());
        // With a price the prefix and suffix show around it at 18sp; without one both go and the
        // price view itself reads 暂无报价 at the smaller 15sp, so the size must be reset in both
        // branches.
        if (StringUtils.isNotEmpty(hotel.getMealPrice())) {
            h.pricePre.setVisibility(View.VISIBLE);
            h.priceSuffix.setVisibility(View.VISIBLE);
            h.price.setTextSize(18);
            h.price.setText(hotel.getMealPrice());
        } else {
            h.pricePre.setVisibility(View.GONE);
            h.priceSuffix.setVisibility(View.GONE);
            h.price.setTextSize(15);
            h.price.setText("暂无报价");
        }
        if (hotel.getHotelStar() != null && StringUtils.isNotEmpty(hotel.getHotelStar().getName())) {
            h.level.setVisibility(View.VISIBLE);
            h.level.setText(hotel.getHotelStar().getName());
        } else {
            h.level.setVisibility(View.GONE);
        }
        // Only the first entry of tops is shown; an empty list or a null first entry hides the
        // label.
        if (hotel.getTops() != null && !hotel.getTops().isEmpty() && hotel.getTops().get(0) != null) {
            h.top.setVisibility(View.VISIBLE);
            h.top.setText(hotel.getTops().get(0).getName());
        } else {
            h.top.setVisibility(View.GONE);
        }
        // A hall count of "6" reads 6个大厅; an empty count clears the text rather than hiding the
        // view.
        h.halls.setText(StringUtils.isNotEmpty(hotel.getHallNum()) ? hotel.getHallNum() + "个大厅" : "");
        h.area.setText(hotel.getAreaName());
        if (hotel.getHotelTagList() != null && !hotel.getHotelTagList().isEmpty() && hotel.getHotelTagList().get(0) != null) {
            h.tag.setVisibility(View.VISIBLE);
            h.tag.setText(hotel.getHotelTagList().get(0).getName());
        } else {
            h.tag.setVisibility(View.GONE);
        }
        // All three promotion lines start hidden so the loop below only turns on the types this
        // hotel has.
        h.gift.setVisibility(View.GONE);
        h.hui.setVisibility(View.GONE);
        h.fan.setVisibility(View.GONE);
        if (hotel.getPromotions() != null && !hotel.getPromotions().isEmpty()) {
            h.promotions.setVisibility(View.VISIBLE);
            // Types other than 1, 2 and 3 are skipped; if two promotions share a type the later
            // description replaces the earlier one, and a list holding only unknown types leaves
            // the container visible with all three lines hidden.
            for (ShopLiveShowDetailsEntity.PromotionsBean promotion : hotel.getPromotions()) {
                if ("1".equals(promotion.getType())) {
                    h.gift.setVisibility(View.VISIBLE);
                    h.giftDesc.setText(promotion.getDesc());
                } else if ("2".equals(promotion.getType())) {
                    h.hui.setVisibility(View.VISIBLE);
                    h.huiDesc.setText(promotion.getDesc());
                } else if ("3".equals(promotion.getType())) {
                    h.fan.setVisibility(View.VISIBLE);
                    h.fanDesc.setText(promotion.getDesc());
                }
            }
        } else {
            h.promotions.setVisibility(View.GONE);
        }
        // The divider is hidden only under the last row: with 5 hotels, positions 0 to 3 show it
        // and position 4 does not.
        h.bottomLine.setVisibility(position != getData().size() - 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Holds the row's views found once at creation; field names map to layout ids that differ from
     * them, e.g. halls is tancan_num and tag is case_num.
     */
    static class HotelVHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView level;
        final TextView top;
        final TextView price;
        final TextView pricePre;
        final TextView priceSuffix;
        final TextView halls;
        final TextView tag;
        final TextView area;
        final View promotions;
        final View gift;
        final View hui;
        final View fan;
        final TextView giftDesc;
        final TextView huiDesc;
        final TextView fanDesc;
        final View bottomLine;

        HotelVHolder(View v) {
            super(v);
            cover = v.findViewById(R.id.find_bus_image);
            name = v.findViewById(R.id.find_bus_title);
            level = v.findViewById(R.id.shop_level_name);
            top = v.findViewById(R.id.shop_level_top);
            price = v.findViewById(R.id.find_bus_price);
            pricePre = v.findViewById(R.id.find_bus_price_pre);
            priceSuffix = v.findViewById(R.id.find_bus_price_suffix);
            halls = v.findViewById(R.id.tancan_num);
            tag = v.findViewById(R.id.case_num);
            area = v.findViewById(R.id.area_name);
            promotions = v.findViewById(R.id.shop_youhui_layout);
            gift = v.findViewById(R.id.shop_gift_layout);
            hui = v.findViewById(R.id.shop_hui_layout);
            fan = v.findViewById(R.id.shop_fan_layout);
            giftDesc = v.findViewById(R.id.shop_gift_desc);
            huiDesc = v.findViewById(R.id.shop_hui_desc);
            fanDesc = v.findViewById(R.id.shop_fan_desc);
            bottomLine = v.findViewById(R.id.bottom_line);
        }
    }
}
