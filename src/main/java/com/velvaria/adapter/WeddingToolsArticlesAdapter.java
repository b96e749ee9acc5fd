/*
 * Shows strategy articles grouped by category: each row has the category name and a grid of that
 * category's items. The grid is driven by WeddingToolsArticleContentAdapter. Rows are recycled
 * through a holder in the view tag.
 */
package com.velvaria.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.WeddingToolsStrategyArticle;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsStrategyArticleActivity;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.MyGridView;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class WeddingToolsArticlesAdapter extends BaseAdapter {

	private Context mContext;
	private List<WeddingToolsStrategyArticle> strategyArticles;

	private WeddingToolsStrategyArticleActivity activity;

	/**
	 * Each new inner adapter overwrites this field, so it only refers to the grid bound most
	 * recently.
	 */
	private WeddingToolsArticleContentAdapter contentAdapter;

	public WeddingToolsArticlesAdapter(Context mContext, List<WeddingToolsStrategyArticle> strategyArticles) {
		this.mContext = mContext;
		this.strategyArticles = strategyArticles;
	}

	/**
	 * Replaces the list reference and redraws at once, unlike adapters that only store the data.
	 */
	public void updataList(List<WeddingToolsStrategyArticle> strategyArticles) {
		this.strategyArticles = strategyArticles;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return strategyArticles.size();
	}

	@Override
	public Object getItem(int position) {
		return strategyArticles.get(position);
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
			convertView = Utils.LoadXmlView(mContext, R.layout.wedding_tools_strategy_artcle_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (ArticleHolder) convertView.getTag();
		}
		WeddingToolsStrategyArticle strategyArticle = strategyArticles.get(position);
		holder.cateNameView.setText(strategyArticle.getCateName());
		// A new inner adapter is built on every bind. When a section has no items the grid's
		// adapter is cleared.
		if (ValidateUtil.isNotEmptyCollection(strategyArticle.getCateItems())) {
			contentAdapter = new WeddingToolsArticleContentAdapter(mContext, strategyArticle.getCateItems());
			holder.cateContensGridView.setAdapter(contentAdapter);
		} else {
			holder.cateContensGridView.setAdapter(null);
		}
		return convertView;
	}

	class ArticleHolder {
		@ViewInject(R.id.article_cate_name)
		TextView cateNameView;

		/**
		 * MyGridView is the grid widget that takes the per-category adapter.
		 */
		@ViewInject(R.id.artticle_cate_contents)
		MyGridView cateContensGridView;
	}

}
