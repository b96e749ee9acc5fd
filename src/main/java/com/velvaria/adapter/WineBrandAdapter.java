/*
 * Fills a list of wine brands in which each row shows a picture, a tag name in a rank colour, a
 * product name, an optional hot mark and at most one promotion label. The first three positions
 * each get their own title colour, and every later row gets a shared grey. The label is chosen
 * from three flags checked in a fixed order, where only the string "1" counts as set.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.WineBrandEntity;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class WineBrandAdapter extends BaseAdapter {
	
	private ArrayList<WineBrandEntity> list = new ArrayList<WineBrandEntity>();// 列表数据源
	Context mContext;

	public WineBrandAdapter(Context context) {
		this.mContext = context;
	}

	/**
	 * Keeps the caller's list by reference and does not notify, so rows change only once the
	 * adapter is notified; a null list makes getCount throw.
	 */
	public void updateList(ArrayList<WineBrandEntity> list) {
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

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HotThreadsHolder holder = null;
		final WineBrandEntity list_item = list.get(position);
		if (convertView == null) {
			holder = new HotThreadsHolder();

			convertView = Utils.LoadXmlView(mContext, R.layout.wine_brand_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
		}
		
		// Every position sets a colour, so a recycled row never keeps the colour of the rank it
		// showed before.
		if( position == 0){
			holder.wine_brand_title.setTextColor(Color.parseColor("#f27e29"));
		}else if( position == 1){
			holder.wine_brand_title.setTextColor(Color.parseColor("#3baeff"));
		}else if( position == 2){
			holder.wine_brand_title.setTextColor(Color.parseColor("#e24391"));
		}else{
			holder.wine_brand_title.setTextColor(Color.parseColor("#333333"));
		}
		
		// Flags are checked in the order is_lower, is_discount, is_hui, and the first one equal to
		// "1" wins: for example, is_lower "0" with is_discount and is_hui both "1" shows only "折".
		// equals is called on each flag value, so a null flag throws.
		if(list_item.getIs_lower().equals("1")){
			holder.wine_brand_label.setVisibility(View.VISIBLE);
			holder.wine_brand_label.setBackground(mContext.getResources().getDrawable(R.drawable.wine_brand_discount));
			holder.wine_brand_label.setText("低");
		}else{
			if(list_item.getIs_discount().equals("1")){
				holder.wine_brand_label.setVisibility(View.VISIBLE);
				holder.wine_brand_label.setBackground(mContext.getResources().getDrawable(R.drawable.wine_brand_lower));
				holder.wine_brand_label.setText("折");
			}else{
				if(list_item.getIs_hui().equals("1")){
					holder.wine_brand_label.setVisibility(View.VISIBLE);
					holder.wine_brand_label.setBackground(mContext.getResources().getDrawable(R.drawable.wine_brand_hui));
					holder.wine_brand_label.setText("惠");
				}else{
					// Hidden when none of the three flags is "1".
					holder.wine_brand_label.setVisibility(View.GONE);
				}
			}
		}
		// Only the exact string "1" shows the hot mark.
		if(list_item.getIs_hot().equals("1")){
			holder.wine_brand_hot.setVisibility(View.VISIBLE);
		}else{
			holder.wine_brand_hot.setVisibility(View.GONE);
		}
		holder.wine_brand_title.setText(list_item.getTag_name());
		holder.wine_brand_grade.setText(list_item.getProductName());
		
			// The photo value goes to ImageUtils unchanged, with Tools.getIconOption(0) as the
			// display options.
			ImageUtils.loadImage(Tools.getIconOption(0),holder.wine_brand_img, list_item.getPhoto(), null);
	
		return convertView;
	}

	/**
	 * One holder per inflated row, stored as its tag; ViewUtils.inject fills the fields from the
	 * annotated ids.
	 */
	class HotThreadsHolder {
		@ViewInject(R.id.wine_brand_img)
		public ImageView wine_brand_img;// 图片
		@ViewInject(R.id.wine_brand_title)
		public TextView wine_brand_title;// 标题
		@ViewInject(R.id.wine_brand_hot)
		public TextView wine_brand_hot;// 热
		@ViewInject(R.id.wine_brand_label)
		public TextView wine_brand_label;// 标签
		@ViewInject(R.id.wine_brand_grade)
		public TextView wine_brand_grade;// 分数
	}
}
