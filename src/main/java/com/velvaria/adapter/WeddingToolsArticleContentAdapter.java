/*
 * Shows the items of one strategy category as cells with a cover, a name and a description.
 * Tapping a cell opens the article list for that item, passing its id and name in the intent. The
 * holder in the view tag lets recycled cells be rebound without new lookups.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.WeddingToolsStrategyArticle;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsStrategyArticleListActivity;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class WeddingToolsArticleContentAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The number of rows when items sit two per row, rounded up. For example, 5 items give 5/2+1 =
	 * 3. It is set only in the constructor and stays 0 for an empty or null list.
	 */
	private int lineNum = 0;
	private List<WeddingToolsStrategyArticle.CateItem> cateItems;

	public WeddingToolsArticleContentAdapter(Context mContext, List<WeddingToolsStrategyArticle.CateItem> cateItems) {
		this.mContext = mContext;
		// Keeps the caller's list object. getCount calls size() on it, so a null list fails there.
		this.cateItems = cateItems;
		if (ValidateUtil.isNotEmptyCollection(cateItems)) {
			lineNum = cateItems.size() % 2 == 0 ? cateItems.size() / 2 : cateItems.size() / 2 + 1;
		}
	}

	@Override
	public int getCount() {
		return cateItems.size();
	}

	@Override
	public Object getItem(int position) {
		return cateItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleHolder holder;
		if (convertView == null) {
			holder = new ArticleHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.wedding_tools_strategy_artcle_content);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ArticleHolder) convertView.getTag();
		}
		final WeddingToolsStrategyArticle.CateItem item = cateItems.get(position);
		// With no photo the cover is cleared, so a recycled cell does not keep its old image.
		if (ValidateUtil.isNotEmptyString(item.getPhoto())) {
			ImageUtils.loadImage(Tools.getPhotoOption(), holder.coverView, item.getPhoto(), null);
		} else {
			holder.coverView.setImageDrawable(null);
		}
		holder.titleView.setText(item.getName());
		holder.descView.setText(item.getDesc());
		// A new listener is set on each bind and replaces the old one. It captures the final item,
		// so a recycled cell opens the item it currently shows.
		holder.articleView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, WeddingToolsStrategyArticleListActivity.class);
				intent.putExtra("cat_id", item.getId());
				intent.putExtra("cat_title", item.getName());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Its fields are injected from wedding_tools_strategy_artcle_content by their view ids.
	 */
	class ArticleHolder {
		@ViewInject(R.id.content_cover)
		ImageView coverView;

		@ViewInject(R.id.content_title)
		TextView titleView;

		@ViewInject(R.id.content_desc)
		TextView descView;

		@ViewInject(R.id.item_all)
		FrameLayout articleView;
	}

}
