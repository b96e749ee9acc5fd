/*
 * Shows a list of discount entries, each drawn as a fixed label beside the entry's title. Rows are
 * reused through a holder stored in the view's tag. updateList replaces the backing list by
 * reference and does not refresh the view.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.BusinessesDiscount;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class BusinessesDiscountAdapter extends BaseAdapter {

	private ArrayList<BusinessesDiscount> list = new ArrayList<BusinessesDiscount>();
	Context mContext;

	public BusinessesDiscountAdapter(Context context) {
		mContext = context;

	}

	public void updateList(ArrayList<BusinessesDiscount> list) {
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
		BusinessesDiscoutHolder holder;
		// getView reads the item first, so a position outside the list throws before any view
		// work.
		BusinessesDiscount data = list.get(position);
		// A new row is inflated and injected only when there is no reusable view; otherwise the
		// holder comes from the tag.
		if (convertView == null) {
			holder = new BusinessesDiscoutHolder();
			convertView = Utils.LoadXmlView(mContext,
					R.layout.businesses_discount_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (BusinessesDiscoutHolder) convertView.getTag();
		}
		
		
		// The label is the same constant text for every row, and only the title varies.
		holder.discount_label.setText("优惠");
		holder.discount_title.setText(data.getTitle());

		return convertView;
	}

	class BusinessesDiscoutHolder {

		@ViewInject(R.id.discount_label)
		public TextView discount_label;
		@ViewInject(R.id.discount_title)
		public TextView discount_title;

	}

}
