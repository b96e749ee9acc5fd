/*
 * Renders direct-sale case cards. Each card has a banner as wide as the screen, a price, title,
 * description, hotel name, like count and a row of liker avatars created at bind time. The screen
 * width is read once in the constructor from the given activity's display. That width is applied
 * only when a row is first inflated, and recycled rows keep that sizing. Every field is
 * overwritten on each bind, with fixed fallback texts for empty values.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.DirectSaleCaseItem;
import com.velvaria.ui.homepage.straightwedding.DirectSaleCasesActivity;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class DirectSaleCaseAdapter extends BaseAdapter{
	private Context conText;
	private List<DirectSaleCaseItem> cases;
	/**
	 * Pixel width of the default display, read once in the constructor.
	 */
	private int screenWidth = 0;
	public DirectSaleCaseAdapter(Context conText,List<DirectSaleCaseItem> cases,DirectSaleCasesActivity casesActivity){
		this.conText=conText;
		this.cases=cases;
		DisplayMetrics dm = new DisplayMetrics();
		casesActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		screenWidth = dm.widthPixels;
	}
	@Override
	public int getCount() {
		return cases.size();
	}

	@Override
	public Object getItem(int position) {
		return cases.get(position);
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
					R.layout.direct_sale_cases_item);
			ViewUtils.inject(holder, convertView);
			// The banner is set to the screen width, with its height following the image and
			// capped at twice the width. On a 1080 px wide screen the cap is 2160 px. This is done
			// only on inflation because recycled rows keep these params.
			ViewGroup.LayoutParams lp = holder.banner.getLayoutParams();
			lp.width = screenWidth;
			lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.banner.setLayoutParams(lp);
			holder.banner.setMaxWidth(screenWidth);
			holder.banner.setMaxHeight(screenWidth*2);
			convertView.setTag(holder);
		} else {
			holder = (CaseHolder) convertView.getTag();
		}
		DirectSaleCaseItem item = cases.get(position);
		// Clearing the drawable when there is no photo stops a recycled row from showing the
		// previous case's banner.
		if (ValidateUtil.isNotEmptyString(item.getPhoto())) {
			ImageUtils.loadImage(Tools.getPhotoOption(), holder.banner,
					item.getPhoto(), null);
		} else {
			holder.banner.setImageDrawable(null);
		}
		String price = "暂无价格";
		// A price of "0" counts as no price and keeps the fallback text. A price such as "2999" is
		// shown as the currency sign followed by 2999.
		if (ValidateUtil.isNotEmptyString(item.getPrice())&&!item.getPrice().equals("0")) {
			price = "￥" +  item.getPrice();
		}
		holder.price.setText(price);
		
		holder.title.setText(item.getTitle());
		
		String desc = "暂无描述";
		if (ValidateUtil.isNotEmptyString(item.getDesc())) {
			desc =  item.getDesc();
		}
		holder.desc.setText(desc);

		if (ValidateUtil.isNotEmptyString(item.getHotelName())) {
			holder.addr.setText(item.getHotelName());
		} else {
			holder.addr.setText("");
		}
		
		// A missing like count shows as 0, with the fixed suffix appended.
		String likeNum = "0";
		if (ValidateUtil.isNotEmptyString(item.getLikeNum())) {
			likeNum = item.getLikeNum();
		}
		holder.likeNum.setText(likeNum+"人");
		
		// Avatars are rebuilt on every bind because a recycled row still holds the previous item's
		// image views.
		holder.likersLayout.removeAllViews();
		if(ValidateUtil.isNotEmptyCollection(item.getLikers())){
			for (String liker : item.getLikers()) {
				// 动态添加ImageView
				ImageView imageView = new ImageView(conText);
				// Each avatar is a square whose side is the likers row's layout height, with a 10
				// px gap on its right. Each liker string is loaded as an image source.
				int height = holder.likersLayout.getLayoutParams().height;
				// square avatar sized to the likers row height
				LinearLayout.LayoutParams image_params = new LinearLayout.LayoutParams(height,
						height);
				image_params.setMargins(0, 0, 10, 0);
			
				imageView.setLayoutParams(image_params);

				// 加载图片
				ImageUtils.loadImage(Tools.getPortraitIconOption(100), imageView, liker, null);
				holder.likersLayout.addView(imageView);
			}
		}
		return convertView;
	}

	class CaseHolder {
		@ViewInject(R.id.case_title)
		TextView title;
		
		@ViewInject(R.id.case_banner)
		ImageView banner;
		
		@ViewInject(R.id.case_price)
		TextView price;

		@ViewInject(R.id.case_desc)
		TextView desc;
		
		@ViewInject(R.id.case_addr)
		TextView addr;		
		
		@ViewInject(R.id.case_like_num)
		TextView likeNum;
		
		@ViewInject(R.id.case_likers)
		LinearLayout likersLayout;
	}

}
