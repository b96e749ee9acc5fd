/*
 * Shows wine parameters as rows, each pairing a title with its value text.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.WineDetailParameterEntity;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class WineDetailParameterAdapter extends BaseAdapter {
	
	private ArrayList<WineDetailParameterEntity> list = new ArrayList<WineDetailParameterEntity>();// 列表数据源
	Context mContext;

	public WineDetailParameterAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps the caller's list by reference and does not notify, so rows refresh only once the
	 * adapter is notified; a null list makes getCount throw.
	 */
	public void updateList(ArrayList<WineDetailParameterEntity> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		HotThreadsHolder holder = null;
		final WineDetailParameterEntity list_item = list.get(position);
		// A recycled row reuses the holder stored as its tag; both texts are reset on every bind,
		// so no value carries over from an earlier row.
		if (convertView == null) {
			holder = new HotThreadsHolder();

			convertView = Utils.LoadXmlView(mContext, R.layout.wine_detail_parameter_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
		}
		holder.title.setText(list_item.getTitle());
		holder.values.setText(list_item.getValues());
		return convertView;
	}

	/**
	 * ViewUtils.inject fills these fields from the annotated ids.
	 */
	class HotThreadsHolder {
		@ViewInject(R.id.title)
		public TextView title;// 标题
		@ViewInject(R.id.values)
		public TextView values;// 参数值
	}
}
