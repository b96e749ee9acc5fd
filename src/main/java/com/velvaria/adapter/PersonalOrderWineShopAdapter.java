/*
 * Binds one order's goods to rows showing photo, title, price and bottle count.
 * PersonalOrderWineFragmentAdapter creates and fills one instance for each order row and shows it
 * in that row's nested list. It holds no selection or callback state, so rebinding only reloads
 * the image and text.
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
import com.velvaria.entity.PersonalOrderWineNum;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class PersonalOrderWineShopAdapter extends BaseAdapter { 
	
	Context mContext;
	private ArrayList<PersonalOrderWineNum> list = new ArrayList<PersonalOrderWineNum>();

	public PersonalOrderWineShopAdapter(Context context) {
		mContext = context;
	}
	
	/**
	 * Keeps the caller's list by reference; null makes getCount throw. The fragment adapter passes
	 * the entity's goods list straight through.
	 */
	public void updateList(ArrayList<PersonalOrderWineNum> Posts) {
		list = Posts;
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
		HotThreadsHolder holder;
		// A new row is inflated and its views are injected only once; recycled rows reuse the
		// holder stored in the tag.
		if (convertView == null) {
			holder = new HotThreadsHolder();
			convertView = Utils.LoadXmlView(mContext,
					R.layout.personal_order_shop_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
		}
		final PersonalOrderWineNum data = list.get(position);
		// Photo loading is handed to ImageUtils using the options from Tools.getIconOption(0),
		// with no listener.
		ImageUtils.loadImage(Tools.getIconOption(0), holder.personal_order_shop_item_img, data.getPhoto(), null);
		holder.personal_order_shop_item_title.setText(data.getTitle());
		// getPrice is shown as given under the total-amount label; nothing here multiplies it by
		// the quantity.
		holder.personal_order_shop_item_price.setText("总金额："+"￥"+data.getPrice());
		holder.personal_order_shop_item_num.setText("数量"+data.getNumber()+"瓶");
		return convertView;
	}

	/**
	 * Cached view references for one goods row, filled by ViewUtils.inject.
	 */
	class HotThreadsHolder {
		@ViewInject(R.id.personal_order_shop_item_img)
		public ImageView personal_order_shop_item_img;
		@ViewInject(R.id.personal_order_shop_item_title)
		public TextView personal_order_shop_item_title;
		@ViewInject(R.id.personal_order_shop_item_price)
		public TextView personal_order_shop_item_price;
		@ViewInject(R.id.personal_order_shop_item_num)
		public TextView personal_order_shop_item_num;
	}
}
