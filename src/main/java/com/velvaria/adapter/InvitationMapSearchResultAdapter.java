/*
 * Feeds a list widget with map search suggestions, one row per AMap Tip showing its name above its
 * district. getView reuses recycled rows through a ResultHolder kept in the row's tag, whose
 * fields ButterKnife fills from the row layout. setTips swaps in a whole new list and tells the
 * widget to redraw.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.help.Tip;
import com.velvaria.R;
import com.velvaria.utils.CheckUtils;

import java.util.List;

/**
 * 地图 请帖 创建活动 搜索结果
 */
public class InvitationMapSearchResultAdapter extends BaseAdapter {
	private Context context;
	private List<Tip> tips;
	
	public InvitationMapSearchResultAdapter(Context context , List<Tip> tips){
		this.context = context;
		this.tips = tips;
	}
	
	public void setTips(List<Tip> tips) {
		this.tips = tips;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// tips must be non-null while the adapter is attached, since size() is called on it
		// directly.
		return tips.size();
	}

	@Override
	public Object getItem(int position) {
		return tips.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids refer to new tips after setTips replaces the
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.invitation_map_search_result, null);
			holder = new ResultHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ResultHolder) convertView.getTag();
		}
		
		Tip tip = tips.get(position);
		if(CheckUtils.isNotNull(tip)){
			if(CheckUtils.isNotEmpty(tip.getName())){
				holder.resultPlaceView.setText(tip.getName());
			}else{
				// Clearing matters because a recycled row would otherwise keep the previous tip's
				// name; the district below is handled the same way.
				holder.resultPlaceView.setText("");
			}
			if(CheckUtils.isNotEmpty(tip.getDistrict())){
				holder.resultAddrView.setText(tip.getDistrict());
			}else{
				holder.resultAddrView.setText("");
			}
		}
		return convertView;
	}
	
	class ResultHolder {

		public ResultHolder(View view) {
			ButterKnife.bind(this, view);
		}

		@BindView(R.id.result_place)
	    TextView resultPlaceView;
		@BindView(R.id.result_addr)
		TextView resultAddrView;

	}

}
