/*
 * Shows a list of wedding case entries, each row with an image and a title, using a holder stored
 * in the row's tag so recycled rows skip the layout inflation and view lookup. The entry's type
 * decides which image is loaded and whether the row stays visible.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.HotelCaseListEneity;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

@SuppressLint("NewApi")
@TargetApi(10)
public class WeddingCaseDetailListAdapter extends BaseAdapter{
	Context mContext;
	private ArrayList<HotelCaseListEneity> list = new ArrayList<HotelCaseListEneity>();
	
	/**
	 * Starts with an empty list, so getCount is 0 until updateList is called.
	 */
	public WeddingCaseDetailListAdapter(Context mContext){
		this.mContext = mContext;
	}
	
	/**
	 * Keeps the caller's list object itself rather than a copy, so later changes by the caller
	 * show up here. No redraw is triggered; the rows change once the view next refreshes.
	 */
	public void updateList(ArrayList<HotelCaseListEneity> list_old){
		this.list = list_old;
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
		// The id is the position itself, so it is not stable when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotelCaseListEneity mHotelCaseListEneity = list.get(position);
		BusinessesCasesListHolder mHolder;
		if (convertView == null) {
			mHolder = new BusinessesCasesListHolder();
			convertView = Utils
					.LoadXmlView(mContext, R.layout.businesses_cases_list_item);
			ViewUtils.inject(mHolder, convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (BusinessesCasesListHolder) convertView.getTag();
		}
		// Type "1" loads the photo and shows the row. Type "2" loads the video cover only when a
		// link exists, and hides the row with GONE. Any other type changes neither the image nor
		// the visibility.
		String type = mHotelCaseListEneity.getType();
		if("1".equals(type)){
			ImageUtils.loadImage(Tools.getIconOption(10), mHolder.businesses_sets_image, mHotelCaseListEneity.getPhoto(), null);
			convertView.setVisibility(View.VISIBLE);
		}else if("2".equals(type)){
			String url = mHotelCaseListEneity.getLink();
			if(ValidateUtil.isNotEmptyString(url)){
				ImageUtils.loadImage(Tools.getIconOption(10), mHolder.businesses_sets_image, mHotelCaseListEneity.getVideophoto(), null);
			}
			convertView.setVisibility(View.GONE);
		}
		mHolder.businesses_sets_text.setText(mHotelCaseListEneity.getTitle());
		return convertView;
	}

	/**
	 * ViewUtils.inject fills these fields from the views in the inflated layout that carry the
	 * matching ids.
	 */
	class BusinessesCasesListHolder {
		@ViewInject(R.id.businesses_sets_image)
		public ImageView businesses_sets_image;
		@ViewInject(R.id.businesses_sets_text)
		public TextView businesses_sets_text;
		@ViewInject(R.id.businesses_sets_collection)
		public TextView businesses_sets_collection;//收藏
		@ViewInject(R.id.businesses_sets_linear)
		public LinearLayout businesses_sets_linear;
	}

}
