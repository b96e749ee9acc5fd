/*
 * Shows hotel orders as rows with a check box, status, hotel photo and name, table count, prices,
 * order number and a pay button. The check state lives on each PersonalOrderHotelEntity, so it
 * survives view recycling, and the pay button opens HotelPayDetail for that order.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.PersonalOrderHotelEntity;
import com.velvaria.ui.wx.HotelPayDetail;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyListView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 个人中心--订单--酒店列表
 */
public class PersonalOrderHotelAdapter extends BaseAdapter {
    private ArrayList<PersonalOrderHotelEntity> list = new ArrayList<>();
    Context mContext;
    public PersonalOrderHotelAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Stores the caller's list rather than a copy, so changes made by the caller are seen on the
     * next bind.
     */
    public void updateList(ArrayList<PersonalOrderHotelEntity> datas) {
        list=datas;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        HotThreadsHolder idHolder = null;
        if (view == null) {
            idHolder = new HotThreadsHolder();
            view= Utils.LoadXmlView(mContext, R.layout.personal_order_hotel_item);
            ViewUtils.inject(idHolder,view);
            view.setTag(idHolder);
        } else {
            idHolder = (HotThreadsHolder)view.getTag();
        }
        final PersonalOrderHotelEntity data=list.get(i);//基础数据
        // Clears the old listener first so that restoring the check state of a recycled row does
        // not write into the entity of the order the row showed before.
        idHolder.personal_order_cb.setOnCheckedChangeListener(null);
        idHolder.personal_order_cb.setChecked(data.isCheck());
        // Every row reports a single item.
        idHolder.personal_order_goods_num.setText("共1件商品");
        // Status "0" shows "unpaid" and a visible pay button, and "1" shows "success" and hides
        // the button; any other status changes neither view.
        if (data.getPay_hotel_status().equals("0")) {
            idHolder.personal_order_type.setText("未付款");
            idHolder.personal_order_pay.setVisibility(View.VISIBLE);
            idHolder.personal_order_pay.setText("立即支付");
        } else if (data.getPay_hotel_status().equals("1")) {
            idHolder.personal_order_type.setText("交易成功");
            idHolder.personal_order_pay.setVisibility(View.GONE);
        }
        // The entity travels as an Intent extra, so it must be Serializable or Parcelable;
        // hotelPayType 1 is passed along with it.
        idHolder.personal_order_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,HotelPayDetail.class);
                intent.putExtra("hotelPayType",1);
                intent.putExtra("personalOrderHotel",data);
                mContext.startActivity(intent);
            }
        });
        ImageUtils.loadImage(Tools.getIconOption(0), idHolder.personal_order_shop_item_img, data.getPhoto(), null);
        // The total adds the promo price to the real price parsed as a double; text that isn't a
        // number makes parseDouble throw NumberFormatException, and when ValidateUtil rejects the
        // real price the total is left blank.
        if (ValidateUtil.isNotEmptyString(data.getReal_shoude_price())) {
            idHolder.personal_order_shop_item_price.setText("总金额￥"+(data.getPromo_price() + Double.parseDouble(data.getReal_shoude_price())));
        } else {
            idHolder.personal_order_shop_item_price.setText("");
        }
        idHolder.personal_order_shop_item_num.setText("桌数："+data.getNumber()+"桌");
        // The unparsed real price string is shown after a yuan sign, including when it is empty.
        idHolder.personal_order_price.setText("￥"+data.getReal_shoude_price());
        idHolder.personal_order_num.setText(data.getOrder_no());
        idHolder.personal_order_shop_item_title.setText(data.getHotel_name());
        // The listener is attached after setChecked, so only later changes, such as a user tap,
        // update the entity's flag.
        idHolder.personal_order_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
               data.setCheck(b);
            }
        });
        return view;
    }
    class HotThreadsHolder {//显示页面布局
        @ViewInject(R.id.personal_order_cb)
        public CheckBox personal_order_cb;
        @ViewInject(R.id.personal_order_wine_item_list)
        public MyListView personal_order_wine_item_list;
        @ViewInject(R.id.personal_order_goods_num)
        public TextView personal_order_goods_num;
        @ViewInject(R.id.personal_order_type)
        public TextView personal_order_type;
        @ViewInject(R.id.personal_order_shop_item_img)
        public ImageView personal_order_shop_item_img;
        @ViewInject(R.id.personal_order_shop_item_title)
        public TextView personal_order_shop_item_title;
        @ViewInject(R.id.personal_order_shop_item_price)
        public TextView personal_order_shop_item_price;
        @ViewInject(R.id.personal_order_shop_item_num)
        public TextView personal_order_shop_item_num;
        @ViewInject(R.id.personal_order_price)
        public TextView personal_order_price;
        @ViewInject(R.id.personal_order_num)
        public TextView personal_order_num;
        @ViewInject(R.id.personal_order_pay)
        public TextView personal_order_pay;
    }
}
