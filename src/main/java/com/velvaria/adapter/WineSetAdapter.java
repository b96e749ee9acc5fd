/*
 * Binds one wine entry per row to the wine_set_item layout, from a list that updateList replaces
 * by reference. Each row shows hot and discount badges from "1" flags, chooses between member
 * price and regular price by the member flag, loads the photo, and shows the market price and
 * title.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.WineSetEntity;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class WineSetAdapter extends BaseAdapter {

	/**
	 * Context used to inflate each row.
	 */
	Context mContext;
	private ArrayList<WineSetEntity> list = new ArrayList<WineSetEntity>();

	public WineSetAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Takes the caller's list by reference; the view only changes after the caller notifies the
	 * adapter.
	 */
	public void updateList(ArrayList<WineSetEntity> list) {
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
		final WineSetEntity data = list.get(position);
		HotThreadsHolder holder;
		// Inflates and injects the holder only for a new row; recycled rows return it from the
		// tag.
		if (convertView == null) {
			holder = new HotThreadsHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.wine_set_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
		}
		// A badge shows only when its flag is exactly "1"; setting GONE otherwise clears the state
		// a recycled row left behind.
		if (data.getIs_hot().equals("1")){
			holder.wine_set_hot.setVisibility(View.VISIBLE);
		}else{
			holder.wine_set_hot.setVisibility(View.GONE);
		}
		if (data.getIs_discount().equals("1")){
			holder.wine_set_discount.setVisibility(View.VISIBLE);
		}else{
			holder.wine_set_discount.setVisibility(View.GONE);
		}
		// Member flag "1" shows the member badge and the member price; any other value hides the
		// badge and shows the regular price.
		if (data.getIs_hui().equals("1")){
			holder.wine_set_discounthot.setVisibility(View.VISIBLE);
			holder.wine_set_price.setText("￥"+data.getMember_price());
		}else{
			holder.wine_set_discounthot.setVisibility(View.GONE);
			holder.wine_set_price.setText("￥"+data.getPrice());
		}
		ImageUtils.loadImage(Tools.getIconOption(0),holder.wine_set_img,data.getPhoto(),null);
		// The market price is always shown with its own prefix, whichever price was chosen above.
		holder.wine_set_market_price.setText("原价￥"+data.getMarket_price());
		holder.wine_set_title.setText(data.getTitle());
		return convertView;
	}

	/**
	 * Views from wine_set_item that ViewUtils.inject fills through the ViewInject ids.
	 */
	class HotThreadsHolder {

		@ViewInject(R.id.wine_set_img)
		public ImageView wine_set_img;

		@ViewInject(R.id.wine_set_market_price)
		public TextView wine_set_market_price;

		@ViewInject(R.id.wine_set_title)
		public TextView wine_set_title;

		@ViewInject(R.id.wine_set_hot)
		public TextView wine_set_hot;

		@ViewInject(R.id.wine_set_discount)
		public TextView wine_set_discount;

		@ViewInject(R.id.wine_set_discounthot)
		public TextView wine_set_discounthot;

		@ViewInject(R.id.wine_set_price)
		public TextView wine_set_price;

	}

}
