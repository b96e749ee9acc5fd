/*
 * Binds team entries to rows of two text views, where each entry is a map read through its "price"
 * and "name" keys. upDataList replaces the list and redraws.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;
import java.util.Map;

public class DirectSaleCaseDetailTeamAdapter extends BaseAdapter {
	private Context context;
	private List<Map<String, String>> teams;

	public DirectSaleCaseDetailTeamAdapter(Context context,
			List<Map<String, String>> teams) {
		this.context = context;
		this.teams = teams;
	}

	@Override
	public int getCount() {
		return teams.size();
	}

	@Override
	public Object getItem(int position) {
		return teams.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CaseHolder holder = null;
		if (convertView == null) {
			holder = new CaseHolder();
			convertView = Utils.LoadXmlView(context,
					R.layout.direct_sale_cases_detail_team);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CaseHolder) convertView.getTag();
		}
		Map<String, String> team = teams.get(position);
		// An empty, missing or "0" price shows the fixed fallback text. Any other value is shown
		// as given, with no currency sign added.
		String pric = "暂无价格";
		if (ValidateUtil.isNotEmptyString(team.get("price"))
				&& !team.get("price").equals("0")) {
			pric = team.get("price");
		}
		holder.price.setText(pric);

		// A map with no "name" key yields null, which leaves the text view empty.
		holder.name.setText(team.get("name"));
		return convertView;
	}

	/**
	 * Replaces the list by reference and notifies observers so rows rebind to the new teams.
	 */
	public void upDataList(List<Map<String, String>> teams) {
		this.teams = teams;
		this.notifyDataSetChanged();
	}

	class CaseHolder {
		@ViewInject(R.id.team_price)
		TextView price;
		@ViewInject(R.id.team_worker)
		TextView name;
	}
}
