/*
 * Lists the areas of a case detail, one row for each key of a map from area name to a list of
 * entries with "photo" and "desc" strings. Both getItem and getView walk the keys in reverse of
 * the map's key iteration order, so position 0 is the last key. For each area, getView clears the
 * photo container and adds one image for each non-empty "photo" and one text for each non-empty
 * "desc". Only the final row shows the end block instead of the interval. upDataList swaps the map
 * and triggers a redraw.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.ui.homepage.straightwedding.DirectSaleCasesDetailActivity;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DirectSaleCaseDetailAreaAdapter extends BaseAdapter {
	private Context conText;
	private Map<String,List<Map<String,String>>> areas;
	/**
	 * Display width in pixels, read once in the constructor from the given activity.
	 */
	private int screenWidth = 0;
	public DirectSaleCaseDetailAreaAdapter(Context conText,Map<String,List<Map<String,String>>> areas,DirectSaleCasesDetailActivity casesActivity){
		this.conText=conText;
		this.areas=areas;
		DisplayMetrics dm = new DisplayMetrics();
		casesActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		screenWidth = dm.widthPixels;
	}
	@Override
	public int getCount() {
		return areas.size();
	}
	@Override
	public Object getItem(int position) {
		// Mirrors getView's reversal. With keys [A, B, C], position 0 returns C's entry list and
		// position 2 returns A's.
		List<String> keys = new ArrayList<String>(areas.keySet());
		return areas.get(keys.get(keys.size()-1-position));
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
			convertView = Utils.LoadXmlView(conText,
					R.layout.direct_sale_cases_detail_area);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CaseHolder) convertView.getTag();
		}
		// areas are shown in reverse key order
		List<String> keys = new ArrayList<String>(areas.keySet());
		// A capacity of 4 is only a starting size, and the list grows for larger maps.
		List<String> keysRevert = new ArrayList<String>(4);
		for (int i=keys.size()-1;i>=0;i--) {
			keysRevert.add(keys.get(i));
		}
		String areaName = keysRevert.get(position);
		holder.areaNameView.setText(areaName);
		// Resets the row to the non-final state first, because a recycled row may last have been
		// the final one.
		holder.areaEnd.setVisibility(View.GONE);
		holder.interval.setVisibility(View.VISIBLE);
		
		if (ValidateUtil.isNotEmptyString(areaName)) {
			List<Map<String,String>> areaInfos = areas.get(areaName);
			holder.areaNameView.setText(areaName);
			// Clearing first stops a recycled row from appending to the previous area's photos and
			// texts.
			holder.areaPhotosLayout.removeAllViews();
			holder.areaPhotosLayout.getLayoutParams();
			for (int i=0;i<areaInfos.size();i++) {
				Map<String, String> areaInfo = areaInfos.get(i);
				// The container's width param is passed on as each child's width, and that
				// includes a MATCH_PARENT or WRAP_CONTENT constant.
				int width = holder.areaPhotosLayout.getLayoutParams().width;
				if (ValidateUtil.isNotEmptyString(areaInfo.get("photo"))) {
					// 动态添加ImageView
					ImageView imageView = new ImageView(conText);
					LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(width,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// The top gap is converted from 5 dp to pixels so image spacing scales with
					// screen density. The text margins below are raw pixels.
					int top = CommonUtils.dip2px(conText, 5);
					image_params.setMargins(0, top, 0, 0);
				
					imageView.setLayoutParams(image_params);
					ImageUtils.loadModifyImage(conText,Tools.getPhotoOption(), imageView, areaInfo.get("photo"), null);
		
					holder.areaPhotosLayout.addView(imageView);
				}
				
				if (ValidateUtil.isNotEmptyString(areaInfo.get("desc"))) {
					TextView text = new TextView(conText);
					text.setText(areaInfo.get("desc"));
					text.setTextColor(Color.parseColor("#333333"));
					text.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
					
					LinearLayout.LayoutParams text_params = new LinearLayout.LayoutParams(width,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					
					text_params.setMargins(10, 25, 10, 0);
					text.setLayoutParams(text_params);
					holder.areaPhotosLayout.addView(text);
				}
			}
		}
		
		// Only the last position shows the end block and hides the interval. With 3 areas, that is
		// position 2.
		if (areas.size()-1==position) {
			holder.areaEnd.setVisibility(View.VISIBLE);
			holder.interval.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	/**
	 * Replaces the map and notifies observers, so visible rows are rebuilt from the new areas.
	 */
	public void upDataList(Map<String,List<Map<String,String>>> areas){
		this.areas=areas;
		this.notifyDataSetChanged();
	}
	
	class CaseHolder {
		@ViewInject(R.id.area_name)
		TextView areaNameView;
		
		@ViewInject(R.id.area_photos)
		LinearLayout areaPhotosLayout;
		
		@ViewInject(R.id.area_end)
		RelativeLayout areaEnd;
		
		@ViewInject(R.id.area_interval)
		View interval;
	}
}
