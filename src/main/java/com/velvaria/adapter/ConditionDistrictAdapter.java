/*
 * Renders district filter options as text rows. Unlike the sibling adapters, updateList accepts
 * any List. getView colors each row by its selected flag and attaches a click listener that
 * reports the position, a 0 or 1 flag, the option's attribute value id and its title to the
 * AdapterCallBack passed to the constructor. Selection state is read here but never changed.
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
import com.velvaria.entity.QueryConditionDistrict;
import com.velvaria.utils.ForumTopicInterface;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ConditionDistrictAdapter extends BaseAdapter {

	private List<QueryConditionDistrict> list = new ArrayList<QueryConditionDistrict>();
	Context mContext;
	private ForumTopicInterface.AdapterCallBack mCallBack;
	

	public ConditionDistrictAdapter(Context context,ForumTopicInterface.AdapterCallBack mCallBack) {
		this.mContext = context;
		this.mCallBack = mCallBack;
	}

	/**
	 * Keeps the caller's list by reference and does not notify observers, so the caller must call
	 * notifyDataSetChanged. Later changes to that list show up once the view refreshes.
	 */
	public void updateList(List<QueryConditionDistrict> data) {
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

		final QueryConditionDistrict data = list.get(position);
		HotThreadsHolder holder = null;
		if (convertView == null) {
			holder = new HotThreadsHolder();
			convertView = Utils.LoadXmlView(mContext,
					R.layout.businesses_condition_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
		}

		holder.condition_item.setText(data.getTitle());
		
		// Both branches set a color because a recycled row may carry the color of its previous
		// item.
		if (data.isSelected()) {
			holder.condition_item.setTextColor(mContext.getResources()
					.getColor(R.color.hotel_selected_header));
		}else {
			holder.condition_item.setTextColor(mContext.getResources()
					.getColor(R.color.hotel_un_selected_header));
		}
		holder.condition_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String id = data.getAttr_value_id();
				String content = data.getTitle();
				if (mCallBack != null) {
					// The flag is 0 only for the first option and 1 for all others.
					if (position == 0) {
						mCallBack.callBack(position,0, id, content);
					}else {
						mCallBack.callBack(position, 1, id, content);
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
