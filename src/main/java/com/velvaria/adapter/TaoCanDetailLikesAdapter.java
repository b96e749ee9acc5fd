/*
 * Shows other products as a simple list, loading each product's photo into the image and setting
 * its title text. The list passed to the constructor is used directly and cannot be replaced
 * later, and it must be non-null because getCount reads its size.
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
import com.velvaria.entity.ShopsTaoCanEntity;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class TaoCanDetailLikesAdapter extends BaseAdapter {

	private Context conText;
	private List<ShopsTaoCanEntity.ProductdetailBean.OtherproductBean> retShopLikes;

	public TaoCanDetailLikesAdapter(Context conText,List<ShopsTaoCanEntity.ProductdetailBean.OtherproductBean> retShopLikes) {
		this.conText = conText;
		this.retShopLikes = retShopLikes;
	}

	@Override
	public int getCount() {
		// The count has no cap, so every product in the list becomes a row.
		return retShopLikes.size();
	}

	@Override
	public Object getItem(int position) {
		return retShopLikes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if(convertView==null){
			holder=new Holder();
			convertView=Utils.LoadXmlView(conText, R.layout.businness_detail_likes_items);
			ViewUtils.inject(holder,convertView);
			convertView.setTag(holder);
		}else{
			holder=(Holder) convertView.getTag();
		}
		// The photo is loaded again on every bind, so a recycled row gets this position's image.
		// No progress view is passed to the loader.
		ImageUtils.loadImage(Tools.getSimpleOption(), holder.image, retShopLikes.get(position).getPhoto(), null);
		holder.title.setText(retShopLikes.get(position).getTitle());
		
		return convertView;
	}

	/**
	 * Holds the row's views, bound by id through ViewInject when the row is first inflated.
	 */
	class Holder{
		@ViewInject(R.id.title)
		TextView title;
		@ViewInject(R.id.image)
		ImageView image;
		@ViewInject(R.id.desc)
		TextView desc;
		
	}
}
