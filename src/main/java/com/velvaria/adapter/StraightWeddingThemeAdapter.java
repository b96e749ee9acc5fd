/*
 * Feeds a list with business set cards, each showing a photo, an optional price, a title, comment
 * and view counts and a description, with fallback text for empty fields. The type code given at
 * construction picks the layout mode: with "0" the list is cut to at most two rows and only the
 * first row shows the header title, while any other code shows every entry and hides the header.
 * updateList only swaps the backing list, so the caller has to trigger a refresh afterwards. Rows
 * are recycled through a holder stored in the view tag, whose fields are bound by annotation
 * injection.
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
import com.velvaria.entity.BusinessesSets;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class StraightWeddingThemeAdapter extends BaseAdapter {
	Context mContext;
	private ArrayList<BusinessesSets> bussinessSets;
	private String type;
	private final String oneKind="0";//有头部标题的格式
	private final String moreKind="1";//没有标题的格式
	public StraightWeddingThemeAdapter(ArrayList<BusinessesSets> bussinessSets, Context mContext,String type) {
		this.bussinessSets = bussinessSets;
		this.mContext = mContext;
		this.type=type;
	}

	public void updateList(ArrayList<BusinessesSets> bussinessSets) {
		this.bussinessSets = bussinessSets;
	}

	@Override
	public int getCount() {
		// The count comes from getsize, so in mode "0" it can be smaller than the backing list.
		return getsize();
	}

	@Override
	public Object getItem(int position) {
		return bussinessSets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder holder;
		if (convertView == null) {
			holder = new MyHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.straightwedding_theme__items_layout);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}
		// Both branches set visibility because a recycled row may still show the header it had at
		// position 0. type must be non-null, or equals throws.
		if(type.equals(oneKind)){
			if(position==0){
				holder.headTitle.setVisibility(View.VISIBLE);
			}else{
				holder.headTitle.setVisibility(View.GONE);	
			}
		}else{
			holder.headTitle.setVisibility(View.GONE);	
		}
		
		// This guard means an empty list leaves the recycled row unchanged. getCount is already
		// zero in that case, so the branch only matters if the list is emptied without a refresh.
		if (ValidateUtil.isNotEmptyCollection(bussinessSets)) {
			BusinessesSets hotsets = bussinessSets.get(position);
			if (ValidateUtil.isNotEmptyString(hotsets.getPhoto())) {
				ImageUtils.loadImage(Tools.getPhotoOption(), holder.iamgeTheme, hotsets.getPhoto(), null);
			}else{
				// The image is cleared so that a recycled row does not keep the previous entry's
				// photo.
				holder.iamgeTheme.setImageDrawable(null);
			}
			if (ValidateUtil.isNotEmptyString(hotsets.getPrice())) {
				// The price gets a yuan sign in front, for example "1999" becomes "￥1999". The
				// view is made visible again because a recycled row may have hidden it.
				holder.price.setText("￥"+hotsets.getPrice());
				holder.price.setVisibility(View.VISIBLE);
			}else{
				holder.price.setVisibility(View.GONE);
			}
			if (ValidateUtil.isNotEmptyString(hotsets.getTitle())) {
				holder.tagTitle.setText(hotsets.getTitle());
			}else{
				holder.tagTitle.setText("");
			}
			if (ValidateUtil.isNotEmptyString(hotsets.getComments_count())) {
				holder.pinglunCount.setText(hotsets.getComments_count());
			}else{
				holder.pinglunCount.setText("0");
			}
			if (ValidateUtil.isNotEmptyString(hotsets.getHot_desc())) {
				holder.deSc.setText(hotsets.getHot_desc());
			}else{
				holder.deSc.setText("暂无描述");
			}
			if (ValidateUtil.isNotEmptyString(hotsets.getViews_num())) {
				holder.dianzanCount.setText(hotsets.getViews_num());
			}else{
				holder.dianzanCount.setText("0");
			}
		}

		return convertView;
	}

	class MyHolder {
		@ViewInject(R.id.image_theme)
		ImageView iamgeTheme;
		@ViewInject(R.id.tag_title)
		TextView tagTitle;
		@ViewInject(R.id.pinglun_count)
		TextView pinglunCount;
		@ViewInject(R.id.desc)
		TextView deSc;
		@ViewInject(R.id.dianzan_count)
		TextView dianzanCount;
		@ViewInject(R.id.head_title)
		TextView headTitle;
		@ViewInject(R.id.price)
		TextView price;
	}
	
	private int getsize(){
		int size=0;
		// In mode "0" the size is capped at two. Five entries give 2, one entry gives 1, and an
		// empty list gives 0.
		if(type.equals(oneKind)){
			if(bussinessSets.size()==1){
				size=1;
			}else if(bussinessSets.size()>1){
				size=2;
			}else {
				size=0;
			}
		}else{
			size=bussinessSets.size();
		}
		return size;
	}
}
