/*
 * Shows strategy books as cells with a cover image and a title taken from the tag name. The list
 * is given at construction and can be replaced through updataList, which redraws right away. Cells
 * are recycled through a holder kept in the view tag.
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
import com.velvaria.entity.HomePageArticle;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class WeddingToolsBooksAdapter extends BaseAdapter {

	private Context mContext;
	private List<HomePageArticle> strategyBooks;

	public WeddingToolsBooksAdapter(Context mContext, List<HomePageArticle> strategyBooks) {
		this.mContext = mContext;
		// Keeps the caller's list object, so the caller's later changes show up on the next
		// redraw.
		this.strategyBooks = strategyBooks;
	}
	
	public void updataList(List<HomePageArticle> strategyBooks){
		this.strategyBooks = strategyBooks;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Calls size() on the stored list directly, so the list passed in must not be null.
		return strategyBooks.size();
	}

	@Override
	public Object getItem(int position) {
		return strategyBooks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BookHolder holder;
		if (convertView == null) {
			holder = new BookHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.wedding_tools_strategy_book_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (BookHolder) convertView.getTag();
		}
		HomePageArticle strategyBook = strategyBooks.get(position);
		// With no thumbnail the cover is cleared, so a recycled cell does not keep its earlier
		// image.
		if (ValidateUtil.isNotEmptyString(strategyBook.getThumb())) {
			ImageUtils.loadImage(Tools.getPhotoOption(), holder.bookCoverView, strategyBook.getThumb(), null);
		} else {
			holder.bookCoverView.setImageDrawable(null);
		}
		// The title shown comes from the item's tag name, not from a separate title field.
		holder.bookTitleView.setText(strategyBook.getTag_name());
		return convertView;
	}

	/**
	 * Its fields are injected from wedding_tools_strategy_book_item by their view ids.
	 */
	class BookHolder {
		@ViewInject(R.id.book_cover)
		ImageView bookCoverView;

		@ViewInject(R.id.book_title)
		TextView bookTitleView;
	}

}
