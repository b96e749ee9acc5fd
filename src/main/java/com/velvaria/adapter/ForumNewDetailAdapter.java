/*
 * Fills rows of forum_image_news_item from ForumAll section entries, reusing a holder kept in each
 * row view's tag. Each row shows the section title, description, topic count, icon and today's
 * post count. The background of the count badge cycles through three drawables by row position.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.ForumAll;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class ForumNewDetailAdapter extends BaseAdapter {

	Context mContext;
	private ArrayList<ForumAll> list = new ArrayList<ForumAll>();

	public ForumNewDetailAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Only swaps the list reference and does not call notifyDataSetChanged. The caller has to
	 * notify the adapter for the view to redraw. Passing null makes getCount throw.
	 */
	public void updateList(ArrayList<ForumAll> data) {
		this.list = data;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ForumAll f = list.get(position);
		BusinessesDiscoutHolder bh;

		if (convertView == null) {

			bh = new BusinessesDiscoutHolder();

			// 引入xml清单
			convertView = Utils.LoadXmlView(mContext, R.layout.forum_image_news_item);

			ViewUtils.inject(bh, convertView);
			convertView.setTag(bh);

		} else {
			bh = (BusinessesDiscoutHolder) convertView.getTag();
		}

		// The position modulo 3 picks the badge background: rows 0, 3, 6 get forum_hot_label, rows
		// 1, 4 get _0, rows 2, 5 get _1. Every position matches one branch, so a recycled row
		// always gets its own colour.
		if (position % 3 == 0) {
			bh.f_count.setBackground(mContext.getResources().getDrawable(R.drawable.forum_hot_label));
		} else if (position % 3 == 1) {
			bh.f_count.setBackground(mContext.getResources().getDrawable(R.drawable.forum_hot_label_0));
		} else if (position % 3 == 2) {
			bh.f_count.setBackground(mContext.getResources().getDrawable(R.drawable.forum_hot_label_1));
		}
		// The text is "话题：" followed by the value of getThreads. For example, 42 gives "话题：42".
		bh.f_topic.setText("话题：" + f.getThreads());
		bh.f_content.setText(f.getDescription());
		bh.f_title.setText(f.getTitle());
		String f_todayPost = f.getToday_posts();
		ImageUtils.loadImage(Tools.getTopicPhotoOption(), bh.f_image, f.getIcon(), null);

		// A null, empty or literal "null" value shows "今日：0". Otherwise the raw string follows the
		// prefix, for example "12" gives "今日：12".
		if (f_todayPost == null || f_todayPost.length() == 0 || f_todayPost.equals("null")) {
			bh.f_count.setText("今日：0");
		} else {
			bh.f_count.setText("今日：" + f_todayPost);
		}

		return convertView;
	}

	class BusinessesDiscoutHolder {

		@ViewInject(R.id.f_count)
		public TextView f_count;

		@ViewInject(R.id.f_content)
		public TextView f_content;

		@ViewInject(R.id.f_title)
		public TextView f_title;

		@ViewInject(R.id.f_topic)
		public TextView f_topic;

		@ViewInject(R.id.f_image)
		public ImageView f_image;
	}
}
