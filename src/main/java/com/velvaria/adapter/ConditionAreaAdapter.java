/*
 * Renders area filter options as single text rows. updateList installs the caller's list, and
 * getView colors each row by its selected flag. A click reports the option's position, a 0 or 1
 * flag, its attribute value id and its title to the AdapterCallBack given at construction. The
 * adapter never changes selection itself, so the callback receiver has to update the flags and
 * refresh.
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
import com.velvaria.entity.QueryConditionArea;
import com.velvaria.utils.ForumTopicInterface;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class ConditionAreaAdapter extends BaseAdapter {

	private ArrayList<QueryConditionArea> list = new ArrayList<QueryConditionArea>();
	Context mContext;
	private ForumTopicInterface.AdapterCallBack mCallBack;
	

	public ConditionAreaAdapter(Context context,ForumTopicInterface.AdapterCallBack mCallBack) {
		this.mContext = context;
		this.mCallBack = mCallBack;
	}

	/**
	 * Replaces the list by reference without notifying observers, so a redraw needs
	 * notifyDataSetChanged from the caller.
	 */
	public void updateList(ArrayList<QueryConditionArea> data) {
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
		final QueryConditionArea data = list.get(position);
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
		
		// Both colors are set explicitly so a recycled row never keeps the highlight of the item
		// it showed before.
		if (data.isSelected()) {
			holder.condition_item.setTextColor(mContext.getResources()
					.getColor(R.color.hotel_selected_header));
		}else {
			holder.condition_item.setTextColor(mContext.getResources()
					.getColor(R.color.hotel_un_selected_header));
		}
		
		// A new listener is attached on every bind so the captured position and data always match
		// the current item.
		holder.condition_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String id = data.getAttr_value_id();
				String content = data.getTitle();
				if (mCallBack != null) {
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
