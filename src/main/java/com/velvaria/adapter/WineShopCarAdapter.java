/*
 * Binds cart entries to rows with a checkbox and minus and plus buttons, using each row's count
 * text as the live quantity. A click reads that text, edits the entry at the same position in
 * WineShopCar.cartItems, saves the whole cart, and then notifies the callback. The callback's
 * second argument is 0 for quantity events and 1 for checkbox toggles. A last argument of "remove"
 * asks the receiver to drop an item whose count is already 1. The adapter's own list is only read
 * for display.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.WineShopCarEntity;
import com.velvaria.ui.wine.modify.WineShopCar;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * Shows cart rows with a checkbox and minus/plus quantity buttons. Every change is written into
 * WineShopCar.cartItems and saved through FileManagement.
 */
public class WineShopCarAdapter extends BaseAdapter {

	/**
	 * Context used to inflate each row.
	 */
	Context mContext;
	private ArrayList<WineShopCarEntity> list = new ArrayList<WineShopCarEntity>();
	/**
	 * Optional receiver; when null, counts still change and are saved, but nothing is notified.
	 */
	private ForumTopicInterface.AdapterCallBack mCallBack;

	public WineShopCarAdapter(Context context,
			ForumTopicInterface.AdapterCallBack mCallBack) {
		mContext = context;
		this.mCallBack = mCallBack;
	}

	/**
	 * Replaces the display list by reference only; cartItems is not touched here.
	 */
	public void updateList(ArrayList<WineShopCarEntity> list) {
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

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final WineShopCarEntity data = list.get(position);
		HotThreadsHolder holder;
		if (convertView == null) {
			holder = new HotThreadsHolder();
			convertView = Utils.LoadXmlView(mContext,
					R.layout.wine_shop_car_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
		}

		// Final copy of the holder so the click listeners below can reach this row's views.
		final HotThreadsHolder holderRef = holder;

		ImageUtils.loadImage(Tools.getIconOption(0),holder.wine_shopcar_item_img,data.getWinephoto(),null);
		// The checkbox is set from the entry on every bind, because a recycled row carries the
		// previous entry's state.
		if (data.isCheck()) {
			holder.wine_shopcar_item_cb.setChecked(true);
		} else {
			holder.wine_shopcar_item_cb.setChecked(false);
		}

		// Listeners are replaced on every bind so they capture this call's position. The count is
		// parsed from the displayed text, which the end of getView fills from the entry.
		holder.wine_shopcar_item_decrease.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						int count = Integer
								.valueOf(holderRef.wine_shopcar_item_count
										.getText().toString());
						// The count never drops below 1. At 1, nothing is changed or saved here;
						// the callback gets the unchanged count with "remove" instead. For
						// example, "3" becomes 2, is stored and saved.
						if (count > 1) {
							count--;
							holderRef.wine_shopcar_item_count.setText(count + "");
							Log.i("sadfgergertg", position + "");
							// Indexes WineShopCar.cartItems by row position, so it must hold the same
							// items in the same order as this adapter's list.
							WineShopCar.cartItems.get(position).setWinecount(count + "");
							FileManagement
									.setWineShopCar(WineShopCar.cartItems);
							// A quantity change is reported only for a checked row; an unchecked
							// row is just updated and saved.
							if (holderRef.wine_shopcar_item_cb.isChecked()) {

								if (mCallBack != null) {
									mCallBack
											.callBack(
													position,
													0,
													holderRef.wine_shopcar_item_count
															.getText()
															.toString(), "");
								}
							}
						} else {
							if (mCallBack != null) {
								mCallBack.callBack(position, 0,
										holderRef.wine_shopcar_item_count
												.getText().toString(), "remove");
							}
						}

					}
				});

		holder.wine_shopcar_item_add.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int count = Integer
								.valueOf(holderRef.wine_shopcar_item_count
										.getText().toString());
						// No upper bound: "3" becomes 4, is written to cartItems and saved, and is
						// reported only if the row is checked.
						count++;
						holderRef.wine_shopcar_item_count.setText(count + "");
						WineShopCar.cartItems.get(position).setWinecount(count + "");
						FileManagement
								.setWineShopCar(WineShopCar.cartItems);
						if (holderRef.wine_shopcar_item_cb.isChecked()) {
							if (mCallBack != null) {
								mCallBack.callBack(
										position,
										0,
										holderRef.wine_shopcar_item_count
												.getText().toString(), "");
							}
						}
					}
				});

		holder.wine_shopcar_item_cb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The CheckBox has already toggled when its click listener runs, so isChecked
				// gives the new state that is stored.
				if (holderRef.wine_shopcar_item_cb.isChecked()) {
					WineShopCar.cartItems.get(position).setCheck(true);
				} else {
					WineShopCar.cartItems.get(position).setCheck(false);
				}
				FileManagement
						.setWineShopCar(WineShopCar.cartItems);
				// Type 1 is sent for every toggle, checked or not, with the current count text.
				if (mCallBack != null) {
					mCallBack.callBack(
							position,
							1,
							holderRef.wine_shopcar_item_count.getText()
									.toString(), "");
				}
			}
		});

		// A coupon of exactly "0" hides the red-packet line; any other value shows it with the
		// amount in yuan.
		if (data.getWinecoupon().equals("0")){
			holder.wine_shopcar_item_red.setVisibility(View.GONE);
		}else{
			holder.wine_shopcar_item_red.setVisibility(View.VISIBLE);
			holder.wine_shopcar_item_red.setText("会员红包抵"+data.getWinecoupon()+"元");
		}

		holder.wine_shopcar_item_title.setText(data.getWinetitle());
		holder.wine_shopcar_item_mprice.setText("￥"+data.getWinemarket_price());
		holder.wine_shopcar_item_price.setText("￥"+data.getWineprice());
		// The count text is set last; the button handlers parse it back with Integer.valueOf, so
		// it must hold an integer string.
		holder.wine_shopcar_item_count.setText(data.getWinecount());

		return convertView;
	}

	/**
	 * Views from wine_shop_car_item that ViewUtils.inject fills through the ViewInject ids.
	 */
	class HotThreadsHolder {
		@ViewInject(R.id.wine_shopcar_item_cb)
		public CheckBox wine_shopcar_item_cb;

		@ViewInject(R.id.wine_shopcar_item_img)
		public ImageView wine_shopcar_item_img;

		@ViewInject(R.id.wine_shopcar_item_title)
		public TextView wine_shopcar_item_title;

		@ViewInject(R.id.wine_shopcar_item_red)
		public TextView wine_shopcar_item_red;

		@ViewInject(R.id.wine_shopcar_item_decrease)
		public TextView wine_shopcar_item_decrease;

		@ViewInject(R.id.wine_shopcar_item_count)
		public TextView wine_shopcar_item_count;

		@ViewInject(R.id.wine_shopcar_item_add)
		public TextView wine_shopcar_item_add;

		@ViewInject(R.id.wine_shopcar_item_mprice)
		public TextView wine_shopcar_item_mprice;

		@ViewInject(R.id.wine_shopcar_item_price)
		public TextView wine_shopcar_item_price;

	}

}
