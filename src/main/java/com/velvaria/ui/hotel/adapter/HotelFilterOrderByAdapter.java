/*
 * Supplies rows for an adapter-backed list widget from a list of ConditionEntity options. Each row
 * shows an option's value and marks a selected option with a check image and a different text
 * colour. Callers replace the list through setConditions or edit it through getConditions, then
 * call refresh to redraw. Reused convertViews carry their holder in the view tag, so the child
 * lookups run only when a row is first inflated.
 */
package com.velvaria.ui.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvaria.R;
import com.velvaria.entity.hotel.ConditionEntity;

import java.util.ArrayList;
import java.util.List;

public class HotelFilterOrderByAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts as an empty list so getCount returns 0 before any data is set.
	 */
	private List<ConditionEntity> conditions;


	public HotelFilterOrderByAdapter(Context cxt) {
		this.context = cxt;
		conditions = new ArrayList<>();
	}

	/**
	 * Returns the list itself, so a caller's edits show after refresh.
	 */
	public List<ConditionEntity> getConditions() {
		return conditions;
	}

	public void refresh() {
		this.notifyDataSetChanged();
	}

	/**
	 * Swaps the list without notifying; call refresh afterwards to redraw.
	 */
	public void setConditions(List<ConditionEntity> conditions) {
		this.conditions = conditions;
	}

	@Override
	public int getCount() {
		return conditions.size();
	}

	@Override
	public Object getItem(int position) {
		return conditions.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow row order, not the items themselves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotelFilterDistanceVHolder holder ;
		if (null == convertView) {
			// A new row is inflated without a parent, and its holder is stored as the tag so that
			// a reused convertView gets its holder back.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_distance_right_txt_line, null);
			holder  = new HotelFilterDistanceVHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotelFilterDistanceVHolder) convertView.getTag();
		}
		ConditionEntity conditionEntity = conditions.get(position);
		if (conditionEntity != null) {
			holder.text.setText(conditionEntity.getValue());
			holder.viewLine.setVisibility(View.VISIBLE);
			// A value of 1 means selected; any other value hides the check image and uses the
			// normal colour.
			if (1 == conditionEntity.getIsSelected()) {
				holder.ivGou.setVisibility(View.VISIBLE);
				holder.text.setTextColor(context.getResources().getColor(
						R.color.hotel_search_header_selected));
			} else {
				holder.ivGou.setVisibility(View.GONE);
				holder.text.setTextColor(context.getResources().getColor(
						R.color.color_333333));
			}
		}
		return convertView;
	}

	public class HotelFilterDistanceVHolder {
		@BindView(R.id.text)
		public TextView text;
		@BindView(R.id.view_line)
		public View viewLine;
		@BindView(R.id.iv_gou)
		public ImageView ivGou;

		public HotelFilterDistanceVHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
