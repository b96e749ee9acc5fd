/*
 * Shows one title per HeXingGonglue entry in hexing_item rows. The list storage, item access and
 * inflater come from the BaseFootviewAdapter superclass, and the constructor hands it the context
 * and the list view. A row view is inflated only when none is recycled, and its holder is kept in
 * the view's tag.
 */
package com.velvaria.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.HeXingGonglue;
import com.velvaria.widget.BaseFootviewAdapter;
import com.velvaria.widget.MyListView;

@SuppressLint("InflateParams")
public class HeXingAdapter extends BaseFootviewAdapter<HeXingGonglue> {

	public HeXingAdapter(Context mContext, MyListView listView) {
		super(mContext, listView);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// The view is inflated with a null parent, which is why InflateParams is suppressed.
			// Without a parent, the layout params of the root in the XML are not applied.
			convertView = inflater.inflate(R.layout.hexing_item, null);
			//标签
			holder.marriage_gonglue1 = (TextView) convertView.findViewById(R.id.marriage_gonglue1);
			holder.xianshiquanbu = (LinearLayout) convertView.findViewById(R.id.xianshiquanbu);
			//线
			holder.xuxian = convertView.findViewById(R.id.item_xuxian);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getItem comes from the generic superclass, so it returns the entry type directly without
		// a cast.
		HeXingGonglue gonglue = getItem(position);
		//标签
		holder.marriage_gonglue1.setText(gonglue.getTitle());
		
		return convertView;
	}

	class ViewHolder {
		LinearLayout xianshiquanbu;
		TextView marriage_gonglue1;
		View xuxian;
	}
}
