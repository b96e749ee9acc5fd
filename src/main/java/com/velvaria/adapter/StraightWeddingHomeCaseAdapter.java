/*
 * Renders wedding case cards, each with photo, title, description, hotel name, price, like count
 * and a row of liker avatars built from getAppsArr. The list is set once in the constructor, and
 * there is no update method. getCount and getItem read it directly, so it must be non-null.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.BusinessesCases;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * <p>Title:StraightWeddingHomeCaseAdapter</p> 
 * <p>Description: 婚嫁页直营案例适配器</p>
 */
public class StraightWeddingHomeCaseAdapter extends BaseAdapter{

	Context mContext;
	
	ArrayList<BusinessesCases> businessesCases;

	/**
	 * Keeps the caller's list reference; later changes to that list show up after the caller
	 * notifies the adapter.
	 */
	public StraightWeddingHomeCaseAdapter(ArrayList<BusinessesCases> businessesCases,Context mContext){
		
		this.businessesCases = businessesCases;
		this.mContext = mContext;
		
	}

	@Override
	public int getCount() {
		
		return businessesCases.size();
	}

	@Override
	public Object getItem(int position) {
		
		return businessesCases.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MyHolder holder ;
		LinearLayout.LayoutParams image_params;
		
		if(convertView==null){
			
			holder = new MyHolder();
			
			convertView = Utils.LoadXmlView(mContext, R.layout.straight_wedding_home_cases_items_layout);
			
			ViewUtils.inject(holder,convertView);
			
			convertView.setTag(holder);
			
		}
		
		holder = (MyHolder)convertView.getTag();
		
		BusinessesCases businessesCase = businessesCases.get(position);
		
		// Photo and title are bound without an emptiness check, unlike the fields below.
		ImageUtils.loadImage(Tools.getPhotoOption(), holder.image, businessesCase.getPhoto(), null);
		
		holder.title.setText(businessesCase.getTitle());
		
		// A blank description shows "暂无描述", and a blank hotel name or price shows an empty string.
		if(ValidateUtil.isNotEmptyString(businessesCase.getDesc()))
			holder.content.setText(businessesCase.getDesc());
		else
			holder.content.setText("暂无描述");
		
		if(ValidateUtil.isNotEmptyString(businessesCase.getHotel_name()))
			holder.dizhi.setText(businessesCase.getHotel_name());
		else
			holder.dizhi.setText("");
		
		if(ValidateUtil.isNotEmptyString(businessesCase.getPrice()))
			holder.price.setText("￥"+businessesCase.getPrice());
		else
			holder.price.setText("");
		
		// The like count gets the "人" suffix, so "12" displays as "12人".
		if(ValidateUtil.isNotEmptyString(businessesCase.getLikes()))
			holder.counts.setText(businessesCase.getLikes()+"人");
		else
			holder.counts.setText("");
		
		
		// getAppsArr must be non-null, because its length is read directly.
		String[] appsArr = businessesCase.getAppsArr();
		
		// clear avatars left over from a recycled row
		holder.likersLayout.removeAllViews();
        // With an empty array the cleared avatar row stays empty.
        if(appsArr.length!=0){
        	
        	ImageView imageView = null;
        	for (int i = 0; i < appsArr.length; i++) {
        		
                imageView = new ImageView(mContext);
                // Each avatar is a square with the avatar row's layout height as its side. For
                // example, a height of 60 gives 60 by 60 with a right margin of 10.
                int height = holder.likersLayout.getLayoutParams().height;
                image_params = new LinearLayout.LayoutParams(height,height);
                image_params.setMargins(0, 0, 10, 0);
                imageView.setLayoutParams(image_params);
                ImageUtils.loadImage(Tools.getPortraitIconOption(100),imageView, appsArr[i], null);
                holder.likersLayout.addView(imageView);
                
            }
        }
		
		return convertView;
	}
	
	class MyHolder{
		
		@ViewInject(R.id.image)
		ImageView image;
		@ViewInject(R.id.title)
		TextView title;
		@ViewInject(R.id.content)
		TextView content;
		@ViewInject(R.id.dizhi)
		TextView dizhi;
		@ViewInject(R.id.price)
		TextView price;
		@ViewInject(R.id.likes_counts)
		TextView counts;
		@ViewInject(R.id.case_likers)
		LinearLayout likersLayout;
		
	}

}
