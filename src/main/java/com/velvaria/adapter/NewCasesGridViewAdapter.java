/*
 * Shows StraightHotSets entries in a grid, each cell with a photo and a title, from a list the
 * adapter owns and refills on updateList.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.StraightHotSets;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class NewCasesGridViewAdapter extends BaseAdapter{
	
	/**
	 * Owned copy; starts empty, so the grid shows nothing until updateList is called.
	 */
	private List<StraightHotSets> straightHotSets = new ArrayList<StraightHotSets>();
	Context mContext;
	
	public NewCasesGridViewAdapter(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * Clears and then copies, so passing null or an empty list empties the grid and later changes
	 * to the caller's list do not reach it.
	 */
	public void updateList(List<StraightHotSets> datas){
		straightHotSets.clear();
		if(ValidateUtil.isNotEmptyCollection(datas)){
			straightHotSets.addAll(datas);
		}
	}

	@Override
	public int getCount() {
		return straightHotSets.size();
	}

	@Override
	public Object getItem(int position) {
		return straightHotSets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parentView) {
		HotSetsHolder holder = null;
		StraightHotSets data = straightHotSets.get(position);
		// Only a fresh view is inflated and injected; a recycled one gives back its stored holder,
		// so every field is set again below.
		if (contentView == null) {
			holder = new HotSetsHolder();
			contentView = Utils.LoadXmlView(mContext, R.layout.hot_sets_item_view);
			ViewUtils.inject(holder, contentView);
			contentView.setTag(holder);
		} else {
			holder = (HotSetsHolder) contentView.getTag();
		}

		// The photo is loaded for every bind, replacing whatever image the recycled cell held.
		ImageUtils.loadImage(Tools.getPhotoOption(), holder.hotSetImage, data.getPhoto(),null);
		// 标题
		holder.hotSetTitle.setText(data.getTitle());
		return contentView;
	}

	class HotSetsHolder {
		/** 图片 */
		@ViewInject(R.id.hot_set_image)
		public ImageView hotSetImage;
		/** 标题 */
		@ViewInject(R.id.hot_set_title)
		public TextView hotSetTitle;
	}
	

}
