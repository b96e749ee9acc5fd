package com.velvaria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.weddingtools.MarriageRegistryEntity;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callback.OperationCallback;

/**
 * One row a marriage registry office: name, address, phone and opening hours. A tap on a row
 * reports the office to the callback under the registry_* keys: whether it navigates
 * ("registry_isdaohang", "0" when the office gives no flag), its position, its navigation point
 * (its position when it gives none), its address and its tag.
 */
public class MarriageRegistryAdapter extends BaseAdapter {
	private List<MarriageRegistryEntity.RetDataBean> offices;
	private Context mContext;
	private OperationCallback callback;

	public MarriageRegistryAdapter(List<MarriageRegistryEntity.RetDataBean> offices, Context mContext,
			OperationCallback callback) {
		this.offices = offices;
		this.mContext = mContext;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return offices == null ? 0 : offices.size();
	}

	@Override
	public Object getItem(int position) {
		return offices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		if (convertView == null) {
			holder = new MyHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.marriage_registry_items);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}
		final MarriageRegistryEntity.RetDataBean item = offices.get(position);
		holder.name.setText(item.getName());
		holder.address.setText(item.getAddr());
		holder.phone.setText(item.getTel());
		holder.time.setText(item.getWork_time());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback == null) {
					return;
				}
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("registry_isdaohang", item.getIsdaohang() == null ? "0" : item.getIsdaohang());
				params.put("registry_lng", item.getLng());
				params.put("registry_lat", item.getLat());
				params.put("registry_daohang_lat", item.getDaohang_lat() == null ? item.getLat() : item.getDaohang_lat());
				params.put("registry_daohang_lng", item.getDaohang_lng() == null ? item.getLng() : item.getDaohang_lng());
				params.put("registry_address", item.getAddr());
				params.put("tag", item.getTag());
				callback.callBack(params);
			}
		});
		return convertView;
	}

	class MyHolder {
		@ViewInject(R.id.registry_name)
		TextView name;
		@ViewInject(R.id.registry_address)
		TextView address;
		@ViewInject(R.id.registry_phone)
		TextView phone;
		@ViewInject(R.id.registry_time)
		TextView time;
	}
}
