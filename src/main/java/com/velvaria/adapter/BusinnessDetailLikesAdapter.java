/*
 * Backs a list of liked items on a business detail screen. The caller passes in the list, and
 * getCount and getItem read it directly. getView inflates each row once, keeps its views in a
 * Holder stored as the view tag, and on every call fills the image and title from the item at that
 * position.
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
import com.velvaria.entity.BusinnessHomeDteailEntity;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class BusinnessDetailLikesAdapter extends BaseAdapter {
	private Context conText;
	private List<BusinnessHomeDteailEntity.ShopBean.RetShopLikesBean> retShopLikes;

	public BusinnessDetailLikesAdapter(Context conText,
			List<BusinnessHomeDteailEntity.ShopBean.RetShopLikesBean> retShopLikes) {

		this.conText = conText;
		this.retShopLikes = retShopLikes;

	}

	@Override
	public int getCount() {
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

	/**
	 * Recycled rows arrive with a Holder already in their tag, so only new rows are inflated and
	 * injected. The image and title are set on every call so a reused row never keeps an earlier
	 * item's content.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			holder = new Holder();
			convertView = Utils.LoadXmlView(conText, R.layout.businness_detail_likes_items);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ImageUtils.loadImage(Tools.getSimpleOption(), holder.image,
				retShopLikes.get(position).getGuess_thumb(), null);
		holder.title.setText(retShopLikes.get(position).getGuess_title());
		return convertView;
	}

	class Holder {
		// 图片
		@ViewInject(R.id.image)
		ImageView image;
		@ViewInject(R.id.title)
		TextView title;
		@ViewInject(R.id.desc)
		TextView desc;
	}
}
