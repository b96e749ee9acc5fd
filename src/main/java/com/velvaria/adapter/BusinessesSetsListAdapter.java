/*
 * Shows every set-list entry with a picture, title, price and a second count field. It uses the
 * same row layout and the same binding steps as the capped sets adapter, but without a row limit.
 * Rows are reused through a holder kept in the view's tag. updateList swaps the list reference
 * only.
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
import com.velvaria.entity.BusinessesSetsListDetail;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class BusinessesSetsListAdapter extends BaseAdapter {

	private ArrayList<BusinessesSetsListDetail> list = new ArrayList<BusinessesSetsListDetail>();
	Context mContext;

	public BusinessesSetsListAdapter(Context context) {
		mContext = context;

	}

	public void updateList(ArrayList<BusinessesSetsListDetail> list) {
		// The list is held by reference, so later changes to it by the caller show up on the next
		// redraw.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		BusinessesSetsListHolder holder;
		BusinessesSetsListDetail data = list.get(position);
		// A row is inflated and injected only when no view is offered for reuse; otherwise the
		// holder comes from the tag.
		if (convertView == null) {
			holder = new BusinessesSetsListHolder();
			convertView = Utils
					.LoadXmlView(mContext, R.layout.businesses_sets_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (BusinessesSetsListHolder) convertView.getTag();
		}
		// The image loads through ImageUtils with icon options, and the shared loader handles the
		// download.
		ImageUtils.loadImage(Tools.getIconOption(0),
				holder.businesses_sets_image, data.getPhoto(), null);
		holder.businesses_sets_text.setText(data.getTitle());
		// The price is prefixed with a currency sign by string concatenation.
		holder.businesses_sets_price.setText("￥" + data.getPrice());
		holder.businesses_sets_collection.setText(data.getViews_num());
		return convertView;
	}

	/**
	 * The holder's ids match the shared sets item layout, so both set adapters can inflate it.
	 */
	class BusinessesSetsListHolder {
		@ViewInject(R.id.businesses_sets_image)
		public ImageView businesses_sets_image;
		@ViewInject(R.id.businesses_sets_text)
		public TextView businesses_sets_text;
		@ViewInject(R.id.businesses_sets_price)
		public TextView businesses_sets_price;
		@ViewInject(R.id.businesses_sets_collection)
		public TextView businesses_sets_collection;

	}

}
