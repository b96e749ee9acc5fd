/*
 * Lists the wines of an order, one entry per row, from a list that updateList replaces by
 * reference. getView reuses an injected holder and fills in the photo, title and unit price. It
 * then picks one of two quantity layouts depending on whether the coupon price is the string "0".
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.PersonalOrderWineNum;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class WineOrderPayAdapter extends BaseAdapter {

	/**
	 * Context used to inflate the wine_pay_item layout.
	 */
	Context mContext;
	/**
	 * Entries shown one per row; getCount returns its size directly.
	 */
	private ArrayList<PersonalOrderWineNum> list = new ArrayList<PersonalOrderWineNum>();

	public WineOrderPayAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Keeps the caller's list by reference; the caller must notify the adapter afterwards for the
	 * rows to change.
	 */
	public void updateList(ArrayList<PersonalOrderWineNum> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PersonalOrderWineNum data = list.get(position);
		HotThreadsHolder holder;
		// Inflates and injects only for a new row; recycled rows reuse the holder stored on the
		// view tag.
		if (convertView == null) {
			holder = new HotThreadsHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.wine_pay_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
		}

		ImageUtils.loadImage(Tools.getIconOption(0),holder.wine_pay_item_img,data.getPhoto(),null);
		holder.wine_pay_item_title.setText(data.getTitle());
		holder.wine_pay_item_price.setText("￥"+data.getPrice());
		// Only the exact string "0" counts as no coupon. In that case the discount block and side
		// quantity are hidden, and the quantity moves to the bottom text. A value such as "0.00"
		// takes the other branch.
		if (data.getCoupon_price().equals("0")){
			holder.wine_pay_item_count.setVisibility(View.GONE);
			holder.wine_pay_item_discount_yes.setVisibility(View.GONE);
			holder.wine_pay_item_count_bottom.setVisibility(View.VISIBLE);
			holder.wine_pay_item_count_bottom.setText("数量：×"+data.getNumber());
		}else{
			// With a coupon, the quantity sits beside the discount block, which shows the coupon
			// price with a currency sign. Each branch sets all three visibilities so a recycled
			// row never mixes both layouts.
			holder.wine_pay_item_count_bottom.setVisibility(View.GONE);
			holder.wine_pay_item_count.setVisibility(View.VISIBLE);
			holder.wine_pay_item_discount_yes.setVisibility(View.VISIBLE);
			holder.wine_pay_item_count.setText("数量：×"+data.getNumber());
			holder.wine_pay_item_discount_price.setText("￥"+data.getCoupon_price());
		}

		return convertView;
	}

	/**
	 * Views found in wine_pay_item by ViewUtils.inject through their ViewInject ids.
	 */
	class HotThreadsHolder {

		@ViewInject(R.id.wine_pay_item_relate)
		public RelativeLayout wine_pay_item_relate;

		@ViewInject(R.id.wine_pay_item_img)
		public ImageView wine_pay_item_img;

		@ViewInject(R.id.wine_pay_item_title)
		public TextView wine_pay_item_title;

		@ViewInject(R.id.wine_pay_item_price)
		public TextView wine_pay_item_price;

		@ViewInject(R.id.wine_pay_item_discount_yes)
		public LinearLayout wine_pay_item_discount_yes;

		@ViewInject(R.id.wine_pay_item_discount_price)
		public TextView wine_pay_item_discount_price;

		@ViewInject(R.id.wine_pay_item_count)
		public TextView wine_pay_item_count;

		@ViewInject(R.id.wine_pay_item_discount_no)
		public TextView wine_pay_item_discount_no;

		@ViewInject(R.id.wine_pay_item_count_bottom)
		public TextView wine_pay_item_count_bottom;

	}

}
