/*
 * Renders distance filter options with the same row layout and selection coloring as the other
 * condition adapters. A click sends the callback the row position, then 0 for the first row or 1
 * otherwise, then the option title, then an empty string. Receivers therefore get the title in the
 * slot where the area and district adapters pass an attribute value id.
 */
package com.velvaria.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.QueryConditionDistance;
import com.velvaria.utils.ForumTopicInterface;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 距离
 * 
 *
 */
public class ConditionDistanceAdapter extends BaseAdapter {

	private ArrayList<QueryConditionDistance> list = new ArrayList<QueryConditionDistance>();
	Context mContext;
	private ForumTopicInterface.AdapterCallBack mCallBack;
	

	public ConditionDistanceAdapter(Context context,ForumTopicInterface.AdapterCallBack mCallBack) {
		this.mContext = context;
		this.mCallBack = mCallBack;
	}

	/**
	 * Stores the given list itself. Observers are not notified, so the caller triggers the redraw.
	 */
	public void updateList(ArrayList<QueryConditionDistance> data) {
		this.list = data;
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
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final QueryConditionDistance data = list.get(position);
		HotThreadsHolder holder = null;
		if (convertView == null) {
			holder = new HotThreadsHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.businesses_condition_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
		}

		holder.condition_item.setText(data.getTitle());
		// Color comes only from the selected flag, and both branches set it so recycled rows are
		// reset.
		if (data.isSelected()) {
			holder.condition_item.setTextColor(mContext.getResources()
					.getColor(R.color.hotel_selected_header));
		}else {
			holder.condition_item.setTextColor(mContext.getResources()
					.getColor(R.color.hotel_un_selected_header));
		}
		// Rebinding the listener each time ties it to this position and item rather than to the
		// row's earlier one.
		holder.condition_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = data.getTitle();
				if (mCallBack != null) {
					// Position 0 is singled out with flag 0, and every later position sends 1.
					if (position == 0) {
						mCallBack.callBack(position,0, content,"");
					}else {
						mCallBack.callBack(position, 1, content,"");
					}
				
				}
			}
		});
		return convertView;
	}

	class HotThreadsHolder {
		@ViewInject(R.id.condition_item)
		public TextView condition_item;
	}
}
