/*
 * Feeds a list view in which each row shows two wine entries taken from one flat list. Row r maps
 * to entries 2r and 2r+1. When the list has an odd length, the last row hides its right-hand cell
 * and shows a filler view in its place. Each filled cell sets its hot, discount and member badges
 * from "1" flags, shows either the member price or the plain price, loads the photo, and reports
 * taps to the optional callback with the entry's product id.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.WineListEntity;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class WineListAdapter extends BaseAdapter {

	/**
	 * Context used to inflate each row layout.
	 */
	Context mContext;
	/**
	 * Flat list of entries; two consecutive entries fill one row.
	 */
	private ArrayList<WineListEntity> list = new ArrayList<WineListEntity>();
	/**
	 * Optional receiver of cell taps; when null, taps do nothing.
	 */
	private ForumTopicInterface.AdapterCallBack mCallBack;

	public WineListAdapter(Context context,
			ForumTopicInterface.AdapterCallBack mCallBack) {
		mContext = context;
		this.mCallBack = mCallBack;
	}

	/**
	 * Swaps in the caller's list by reference and does not refresh the view itself, so the caller
	 * has to notify the adapter of the change.
	 */
	public void updateList(ArrayList<WineListEntity> list) {
		this.list = list;
	}

	// Each row shows two items side by side.
	@Override
	public int getCount() {
		int size;
		// Rounds up so a trailing single entry still gets its own row: 5 entries give 5/2+1 = 3
		// rows, 4 entries give 2 rows, and an empty list gives 0.
		if (list.size() % 2 == 1){
			size =list.size()/2+1;
		}else {
			size =list.size()/2;
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns the flat-list entry at the given index, while getView reads entries 2·position
		// and 2·position+1.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HotThreadsHolder holder;
		// Inflates the layout and injects the holder fields only for a new row; a recycled row
		// brings its holder back through the view tag.
		if (convertView == null) {
			holder = new HotThreadsHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.wine_list_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
		}

		// The left cell of row r shows entry 2r; for example, row 2 shows entry 4.
		final WineListEntity data = list.get(position * 2);
		// Each badge is shown only when its flag is exactly the string "1" and is hidden
		// otherwise, so a recycled row never keeps a stale badge.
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
		// When the member flag is "1", the price field shows the member price next to the member
		// badge; otherwise it shows the regular price.
		if (data.getIs_hui().equals("1")){
			holder.wine_set_discounthot.setVisibility(View.VISIBLE);
			holder.wine_set_price.setText("￥"+data.getMember_price());
		}else{
			holder.wine_set_discounthot.setVisibility(View.GONE);
			holder.wine_set_price.setText("￥"+data.getPrice());
		}
		ImageUtils.loadImage(Tools.getIconOption(0),holder.wine_set_img,data.getPhoto(),null);
		// The market price is always shown with its own prefix, next to whichever price was chosen
		// above.
		holder.wine_set_market_price.setText("原价￥"+data.getMarket_price());
		holder.wine_set_title.setText(data.getTitle());
		// Both cells pass the row position, not the entry index, as the callback's first argument;
		// the product id is what identifies the tapped entry.
		holder.wine_list_linear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCallBack != null) {
					mCallBack.callBack(position, 0, data.getProduct_id(), "");
				}
			}
		});
		// The right cell exists only when entry 2r+1 is inside the list. With 5 entries, row 2
		// gives 2·2+1 = 5, which is not below 5, so that row shows the filler instead.
		if ((position * 2) + 1 < list.size()) {
			// Both branches set the visibility of the right cell and of the filler, because a
			// recycled row may come from the other case.
			holder.wine_list_linear1.setVisibility(View.VISIBLE);
			holder.view.setVisibility(View.GONE);
			final WineListEntity data1 = list.get((position * 2) + 1);
			if (data1.getIs_hot().equals("1")){
				holder.wine_set_hot1.setVisibility(View.VISIBLE);
			}else{
				holder.wine_set_hot1.setVisibility(View.GONE);
			}
			if (data1.getIs_discount().equals("1")){
				holder.wine_set_discount1.setVisibility(View.VISIBLE);
			}else{
				holder.wine_set_discount1.setVisibility(View.GONE);
			}
			if (data1.getIs_hui().equals("1")){
				holder.wine_set_discounthot1.setVisibility(View.VISIBLE);
				holder.wine_set_price1.setText("￥"+data1.getMember_price());
			}else{
				holder.wine_set_discounthot1.setVisibility(View.GONE);
				holder.wine_set_price1.setText("￥"+data1.getPrice());
			}
			ImageUtils.loadImage(Tools.getIconOption(0),holder.wine_set_img1,data1.getPhoto(),null);
			holder.wine_set_market_price1.setText("原价￥"+data1.getMarket_price());
			holder.wine_set_title1.setText(data1.getTitle());
			holder.wine_list_linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mCallBack != null) {
						mCallBack.callBack(position, 0, data1.getProduct_id(), "");
					}
				}
			});
		}else{
			holder.wine_list_linear1.setVisibility(View.GONE);
			holder.view.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	/**
	 * Fields are filled by ViewUtils.inject using the ViewInject ids; the fields ending in 1
	 * belong to the right cell, and view is the filler shown when that cell is hidden.
	 */
	class HotThreadsHolder {
		@ViewInject(R.id.view)
		public TextView view;

		@ViewInject(R.id.wine_list_linear)
		public LinearLayout wine_list_linear;

		@ViewInject(R.id.wine_list_linear1)
		public LinearLayout wine_list_linear1;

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

		@ViewInject(R.id.wine_set_img1)
		public ImageView wine_set_img1;

		@ViewInject(R.id.wine_set_market_price1)
		public TextView wine_set_market_price1;

		@ViewInject(R.id.wine_set_title1)
		public TextView wine_set_title1;

		@ViewInject(R.id.wine_set_hot1)
		public TextView wine_set_hot1;

		@ViewInject(R.id.wine_set_discount1)
		public TextView wine_set_discount1;

		@ViewInject(R.id.wine_set_discounthot1)
		public TextView wine_set_discounthot1;

		@ViewInject(R.id.wine_set_price1)
		public TextView wine_set_price1;
	}

}
