/*
 * Shows at most four set entries, each with a picture, title, price and a second count field.
 * getCount caps the row count, and getView repeats that limit. Rows are reused through a holder
 * kept in the view's tag. updateList swaps the list reference only.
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
import com.velvaria.entity.BusinessesSets;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class BusinessesSetsAdapter extends BaseAdapter {

	private ArrayList<BusinessesSets> list = new ArrayList<BusinessesSets>();
	Context mContext;

	public BusinessesSetsAdapter(Context context) {
		mContext = context;

	}

	public void updateList(ArrayList<BusinessesSets> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A list of 7 shows 4 rows; a list of 2 shows 2. An empty list shows none.
		return Math.min(list.size(), 4);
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
		// only the first four items are built
		if (position > 3)
			return parent;
		BusinessesSetsHolder holder;
		BusinessesSets data = list.get(position);
		// A row is inflated and injected once; reused views return their holder from the tag.
		if (convertView == null) {
			holder = new BusinessesSetsHolder();
			convertView = Utils
					.LoadXmlView(mContext, R.layout.businesses_sets_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (BusinessesSetsHolder) convertView.getTag();
		}
		// The image loads through ImageUtils with icon options, and the shared loader handles the
		// download.
		ImageUtils.loadImage(Tools.getIconOption(0),
				holder.businesses_sets_image, data.getPhoto(), null);
		holder.businesses_sets_text.setText(data.getTitle());
		// The price is shown after a currency sign by string concatenation, so a null price would
		// show as "null".
		holder.businesses_sets_price.setText("￥" + data.getPrice());
		holder.businesses_sets_collection.setText(data.getViews_num());
		return convertView;
	}

	class BusinessesSetsHolder {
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
