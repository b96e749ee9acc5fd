/*
 * Renders price filter options as chip-like text rows, using a different layout from the other
 * condition adapters. Each row's text color and rounded background switch together on the item's
 * getBusinessesSelect flag. A click passes the position, a 0 or 1 flag, the attribute value id and
 * the title to the AdapterCallBack from the constructor. The list is installed by updateList and
 * read by position.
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
import com.velvaria.entity.QueryConditionPrice;
import com.velvaria.utils.ForumTopicInterface;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 适用于价格
 * 
 *
 */
public class ConditionPriceAdapter extends BaseAdapter {

	private ArrayList<QueryConditionPrice> list = new ArrayList<QueryConditionPrice>();
	Context mContext;
	private ForumTopicInterface.AdapterCallBack mCallBack;
	

	public ConditionPriceAdapter(Context context,ForumTopicInterface.AdapterCallBack mCallBack) {
		this.mContext = context;
		this.mCallBack = mCallBack;
	}

	/**
	 * Swaps the reference only. Nothing is notified, so the caller must refresh the view.
	 */
	public void updateList(ArrayList<QueryConditionPrice> data) {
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

	/**
	 * View.setBackground exists only from API 16, which these annotations declare to lint.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final QueryConditionPrice data = list.get(position);
		HotThreadsHolder holder = null;
		if (convertView == null) {
			holder = new HotThreadsHolder();
			convertView = Utils.LoadXmlView(mContext,
					R.layout.businesses_distance_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
		}
		
		// Color and background are always set as a pair in both branches so a recycled chip never
		// mixes states.
		if (data.getBusinessesSelect()) {
			holder.condition_item.setTextColor(mContext.getResources().getColor(R.color.hotel_selected_header));
			holder.condition_item.setBackground(mContext.getResources().getDrawable(R.drawable.common_10dp_radius_selected_bg));	
		}else {
			holder.condition_item.setTextColor(mContext.getResources().getColor(R.color.hotel_un_selected_header));
			holder.condition_item.setBackground(mContext.getResources().getDrawable(R.drawable.common_10dp_radius_unselected_bg));
		}
		holder.condition_item.setText(data.getTitle());
		holder.condition_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String id = data.getAttr_value_id();
				String content = data.getTitle();
				if (mCallBack != null) {
					// Only position 0 sends flag 0, and every other position sends 1.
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
