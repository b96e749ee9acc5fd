/*
 * Shows each shop-reward icon in a list and opens a detail screen when the icon is tapped. Entries
 * typed "hotel" open the hotel detail screen with extra "hotelId". Every other non-empty type
 * opens the shop detail screen with extra "shop_id". Both screens are started from the adapter's
 * context.
 */
package com.velvaria.ui.liveshow.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.velvaria.R;
import com.velvaria.entity.LiveShowItemEntity;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import app.common.util.helper.BaseListAdapter;
import app.common.util.helper.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区-自定义打赏商家Adapter
 */
public class DaShangShopsAdapter extends BaseListAdapter<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> {
    private  Context mContext;
    private List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> list=new ArrayList<>();

    public DaShangShopsAdapter(Context context, int layoutResId, List<LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean> dataList) {
        super(context, layoutResId, dataList);
        list=dataList;
        mContext=context;
    }

    @Override
    public void convert(final CommonViewHolder viewHolder, final LiveShowItemEntity.RetDetailItemsBean.ShopRewardsBean dataBean, int position) {

        ImageView img = viewHolder.getImageView(R.id.img);
        ImageUtils.GlidefitCenter(mContext, dataBean.getIcon(), img, R.color.backgroud_common_image);

        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing opens when ValidateUtil reports the type as empty.
                if (ValidateUtil.isNotEmptyString(dataBean.getType())){
                    // Exact, case-sensitive match; any other value, such as "Hotel", is sent to
                    // the shop screen.
                    if (dataBean.getType().equals("hotel")){
                        startActivityInHotel(dataBean.getId());
                    }else {
                        startActivityInShops(dataBean.getId());
                    }
                }

            }
        });

    }
    private void startActivityInShops(String shop_id){
        Intent intent = new Intent(mContext, ShopsHomeDetailActivity.class);
        // Concatenating with "" makes the extra a String; a null id becomes the text "null".
        intent.putExtra("shop_id", "" +shop_id);
        mContext.startActivity(intent);
    }

    private void startActivityInHotel(String hotel_id){
        Intent intent = new Intent(mContext, HotelDetailActivity.class);
        // The hotel screen reads a different key ("hotelId") from the shop screen's "shop_id".
        intent.putExtra("hotelId", "" + hotel_id);
        mContext.startActivity(intent);
    }

}
