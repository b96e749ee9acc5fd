/*
 * Fills homepage_dynamic_items_layout rows from feed posts. Each row gets an avatar, nickname,
 * description, content and creation time. Posts with photos also get a nested grid backed by a new
 * HomePageDynamicPicAdapter on each bind. A row view is inflated only when none is recycled, and
 * the holder from ViewUtils.inject is kept in the tag. updateList swaps the list without
 * redrawing.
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
import com.velvaria.entity.HomePageDynamicPhoto;
import com.velvaria.entity.HomePageTextSlipItems;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyGridView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class HomePageDynamicAdapter extends BaseAdapter {

	private ArrayList<HomePageTextSlipItems> textSlipItemsList;

	private Context conText;

	/**
	 * The list is kept by reference and must not be null, because getCount and getView read it
	 * directly.
	 */
	public HomePageDynamicAdapter(ArrayList<HomePageTextSlipItems> textSlipItemsList, Context conText) {
		this.textSlipItemsList = textSlipItemsList;
		this.conText = conText;
	}

	/**
	 * Only swaps the reference. The caller must call notifyDataSetChanged, and must pass a
	 * non-null list.
	 */
	public void updateList(ArrayList<HomePageTextSlipItems> textSlipItemsList) {
		this.textSlipItemsList = textSlipItemsList;
	}

	@Override
	public int getCount() {
		return textSlipItemsList.size();
	}

	@Override
	public Object getItem(int position) {
		return textSlipItemsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyHolder sh;
		if (convertView == null) {
			sh = new MyHolder();
			convertView = Utils.LoadXmlView(conText, R.layout.homepage_dynamic_items_layout);
			ViewUtils.inject(sh, convertView);
			convertView.setTag(sh);

		} else {
			sh = (MyHolder) convertView.getTag();
		}

		HomePageTextSlipItems temp = textSlipItemsList.get(position);
		
		// 设置图片、昵称、描述、内容、发帖时间
		ImageUtils.loadImage(Tools.getIconOption(100), sh.log, temp.getUlogo(), null);
		sh.name.setText(temp.getNick_name());
		sh.desc.setText(temp.getDesc());
		sh.content.setText(temp.getContent());
		sh.minute.setText(temp.getCreate_time());
		
		
		//设置帖子图片
		ArrayList<HomePageDynamicPhoto> photoArrayList = new ArrayList<HomePageDynamicPhoto>();
		// The empty list made above is replaced by whatever getPhotoArrayList returns. The grid is
		// shown only when ValidateUtil.isNotEmptyCollection accepts that value.
		photoArrayList = temp.getPhotoArrayList();
		if (ValidateUtil.isNotEmptyCollection(photoArrayList)) {
			sh.grid.setVisibility(View.VISIBLE);
			sh.image.setVisibility(View.GONE);
			// Each bind builds a new grid adapter over this post's photos, so a recycled row's
			// grid never shows another post's pictures.
			HomePageDynamicPicAdapter gridAdapter = new HomePageDynamicPicAdapter(photoArrayList, conText);
			sh.grid.setAdapter(gridAdapter);
		} else {
			// Without photos, both the grid and the single image view are hidden.
			sh.grid.setVisibility(View.GONE);
			sh.image.setVisibility(View.GONE);
		}
		
		if (position == getCount() - 1) {
			sh.line.setVisibility(View.VISIBLE);
		} else {
			sh.line.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class MyHolder {

		@ViewInject(R.id.log)
		ImageView log;
		
		@ViewInject(R.id.name)
		TextView name;
		
		@ViewInject(R.id.desc)
		TextView desc;
				
		@ViewInject(R.id.content)
		TextView content;
		
		@ViewInject(R.id.minute)
		TextView minute;

		@ViewInject(R.id.image)
		ImageView image;

		/**
		 * The photo grid is a MyGridView nested inside the list row.
		 */
		@ViewInject(R.id.more_grid)
		MyGridView grid;

		@ViewInject(R.id.line)
		TextView line;
	}
}
