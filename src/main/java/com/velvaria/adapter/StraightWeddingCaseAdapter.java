/*
 * Binds wedding-page packages (BusinessesSets) or cases (BusinessesCases) into list rows, picking
 * the list and one of two row sections from the typeKind string. The type string only affects the
 * row count: "0" fixes it at 4, and any other value lets typeKind choose the matching list size or
 * 3. getView, getItem and getsize all read the same typeKind and lists, so they stay consistent
 * when those fields change. updateTypeKind and updateList only swap fields and never call
 * notifyDataSetChanged, so the caller has to trigger the refresh.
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
import com.velvaria.entity.BusinessesSets;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * <p>Title:StraightWeddingCaseAdapter</p> 
 * <p>Description: 婚嫁页案例适配器</p>
 */
public class StraightWeddingCaseAdapter extends BaseAdapter{
	
	//显示一种案例
	private final String oneKindCase = "0";
	//显示全部案例
	private final String moreKindCase = "1";
	//套餐
	private final String Taocan = "TaoCan";
	//案例
	private final String Case = "Case";
	//酒店首页案例套餐
	private final String taocanType = "TaoCanHome";
	/**
	 * Read only by getsize: "0" pins the count at 4, and anything else defers to typeKind.
	 */
	private String type;
	/**
	 * Compared with equals in getView, getItem and getsize, so it must not be null; "TaoCan",
	 * "Case" and any other value each take a different branch.
	 */
	private String typeKind;
	
	Context mContext;
	ArrayList<BusinessesCases> businessesCases;
	ArrayList<BusinessesSets> bussinessSets;
	
	/**
	 * The list that getsize sizes for the given typeKind must be non-null unless type is "0",
	 * because its size() is called directly.
	 */
	public StraightWeddingCaseAdapter(Context mContext,String type,ArrayList<BusinessesSets> bussinessSets,ArrayList<BusinessesCases> businessesCases,String typeKind){
		this.mContext = mContext;
		this.type = type;
		this.typeKind = typeKind;
		this.businessesCases = businessesCases;
		this.bussinessSets = bussinessSets;
	}
	
	/**
	 * Changes which list and section the rows use; takes effect on the next getView.
	 */
	public void updateTypeKind(String typekind){
		this.typeKind = typekind;
	}
	
	/**
	 * Replaces both list references at once; the adapter keeps the caller's lists rather than
	 * copies.
	 */
	public void updateList(ArrayList<BusinessesSets> bussinessSets,ArrayList<BusinessesCases> businessesCases){
		this.bussinessSets = bussinessSets;
		this.businessesCases = businessesCases;
	}

	@Override
	public int getCount() {
		
		return getsize();
	}

	@Override
	public Object getItem(int position) {
		
		// Only "Case" reads the cases list; every other typeKind indexes the package list.
		return typeKind.equals(Case)?businessesCases.get(position):bussinessSets.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Inflation and annotation injection run only for new rows; recycled rows reuse the holder
		// stored in the view tag.
		if(convertView==null){
			
			MyHolder holder = new MyHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.straight_wedding_case_items_layout);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
			
		}
		
		MyHolder holder = (MyHolder)convertView.getTag();
		
		// Package rows show the direct-sale section; a blank photo or title leaves whatever the
		// recycled row last displayed.
		if(typeKind.equals(Taocan)&&ValidateUtil.isNotEmptyCollection(bussinessSets)){
			
			BusinessesSets businessSet = bussinessSets.get(position);
			
			holder.zhiyingLayout.setVisibility(View.VISIBLE);
			holder.hometaocanLayout.setVisibility(View.GONE);
			if(ValidateUtil.isNotEmptyString(businessSet.getPhoto()))
				ImageUtils.loadImage(Tools.getPhotoOption(), holder.image, businessSet.getPhoto(), null);
			if(ValidateUtil.isNotEmptyString(businessSet.getTitle()))
				holder.title.setText(businessSet.getTitle());
			// A missing price shows "暂无报价", and a missing view count shows "0".
			if(ValidateUtil.isNotEmptyString(businessSet.getPrice()))
				holder.price.setText("￥"+businessSet.getPrice());
			else 
				holder.price.setText("暂无报价");
			if(ValidateUtil.isNotEmptyString(businessSet.getViews_num()))
				holder.dianzanCount.setText(businessSet.getViews_num());
			else
				holder.dianzanCount.setText("0");
			
		}else if (typeKind.equals(Case)&&ValidateUtil.isNotEmptyCollection(businessesCases)) {
			
			BusinessesCases businessCase = businessesCases.get(position);
			
			holder.zhiyingLayout.setVisibility(View.VISIBLE);
			holder.hometaocanLayout.setVisibility(View.GONE);
			if(ValidateUtil.isNotEmptyString(businessCase.getPhoto()))
				ImageUtils.loadImage(Tools.getPhotoOption(), holder.image, businessCase.getPhoto(), null);
			if(ValidateUtil.isNotEmptyString(businessCase.getTitle()))
				holder.title.setText(businessCase.getTitle());
			if(ValidateUtil.isNotEmptyString(businessCase.getPrice()))
				holder.price.setText("￥"+businessCase.getPrice());
			else 
				holder.price.setText("暂无报价");
			// Case rows have no counter source here, so the count is always "0".
			holder.dianzanCount.setText("0");
			
		}else if(ValidateUtil.isNotEmptyCollection(bussinessSets)){
			
			BusinessesSets businessSet = bussinessSets.get(position);
			
			holder.zhiyingLayout.setVisibility(View.GONE);
			holder.hometaocanLayout.setVisibility(View.VISIBLE);
			if(ValidateUtil.isNotEmptyString(businessSet.getPhoto()))
				ImageUtils.loadImage(Tools.getPhotoOption(), holder.imageHome, businessSet.getPhoto(), null);
			if(ValidateUtil.isNotEmptyString(businessSet.getTitle()))
				holder.titleHome.setText(businessSet.getTitle());
		
		}
		return convertView;
	}
	
	private int getsize(){
		// For example, type "1" with typeKind "Case" and 7 cases gives 7; type "0" gives 4
		// whatever the lists hold; type "1" with typeKind "TaoCanHome" gives 3.
		return type.equals(oneKindCase)?4:typeKind.equals(Taocan)?bussinessSets.size():typeKind.equals(Case)?businessesCases.size():3;
	}

	class MyHolder{
		
		//案例
		//taocan
		@ViewInject(R.id.zhiying_layout)
		LinearLayout zhiyingLayout;
		@ViewInject(R.id.image)
		ImageView image;
		@ViewInject(R.id.title)
		TextView title;
		@ViewInject(R.id.price)
		TextView price;
		@ViewInject(R.id.dianzan_count)
		TextView dianzanCount;
		
		//套餐home
		@ViewInject(R.id.home_taocan_layout)
		LinearLayout hometaocanLayout;
		@ViewInject(R.id.image_home)
		ImageView imageHome;
		@ViewInject(R.id.title_home)
		TextView titleHome;
		
	}
	
	
}
