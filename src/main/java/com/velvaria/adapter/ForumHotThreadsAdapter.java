/*
 * Fills rows of a list widget from a list of hot-thread entries, one forum_hot_item layout per
 * row. A row is inflated only when no recycled view is passed in, and its child views are cached
 * in a holder kept in the view's tag. getView takes the thread inside each entry and sets a type
 * label, the title, the author and the like and reply counts. For channel "2" threads it also
 * shows the post text and up to three photos from a comma-separated path string. updateList swaps
 * the backing list and triggers a redraw.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.HomeHotThreadEnity;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ForumHotThreadsAdapter extends BaseAdapter {

	Context mContext;

	private List<HomeHotThreadEnity.HotThreadsBean> hotThreads;

	/**
	 * The list is kept by reference and must not be null, because getCount calls size() on it
	 * directly.
	 */
	public ForumHotThreadsAdapter(Context context, List<HomeHotThreadEnity.HotThreadsBean> hotThreads) {
		mContext = context;
		this.hotThreads = hotThreads;
	}

	/**
	 * Replaces the list reference and calls notifyDataSetChanged, so the attached view asks
	 * getCount and getView again for every visible row.
	 */
	public void updateList(List<HomeHotThreadEnity.HotThreadsBean> list) {

		this.hotThreads = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return hotThreads.size();
	}

	@Override
	public Object getItem(int position) {
		return hotThreads.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position is used as the id, so ids only identify a row until the list changes.
		return position;
	}

	@Override
	@TargetApi(16)
	public View getView(int position, View convertView, ViewGroup parent) {

		HomeHotThreadEnity.HotThreadsBean data = hotThreads.get(position);
		HomeHotThreadEnity.HotThreadsBean.ThreadBean item = data.getThread();

		HotThreadsHolder sh;

		// First use of a row view: inflate it, let ViewUtils.inject fill the holder's @ViewInject
		// fields, and store the holder as the tag so recycled rows skip the lookups.
		if (convertView == null) {
			sh = new HotThreadsHolder();

			// 引入xml
			convertView = Utils.LoadXmlView(mContext, R.layout.forum_hot_item);

			ViewUtils.inject(sh, convertView);
			convertView.setTag(sh);

		} else {
			sh = (HotThreadsHolder) convertView.getTag();
		}

		// Type "1" to "4" each pick a label text and background. Any other type leaves the label
		// as the previous binding of this recycled view set it. getType must not return null,
		// because equals is called on it.
		if (item.getType().equals("1")) {
			sh.forum_hot_lable.setText("热帖");
			sh.forum_hot_lable.setBackgroundResource(R.drawable.forum_label_1);
		} else if (item.getType().equals("2")) {
			sh.forum_hot_lable.setText("故事");
			sh.forum_hot_lable.setBackgroundResource(R.drawable.forum_label);
		} else if (item.getType().equals("3")) {
			sh.forum_hot_lable.setText("攻略");
			sh.forum_hot_lable.setBackgroundResource(R.drawable.forum_label_2);
		} else if (item.getType().equals("4")) {
			sh.forum_hot_lable.setText("活动");
			sh.forum_hot_lable.setBackgroundResource(R.drawable.forum_label_3);
		}

		sh.forum_hot_title.setText("" + item.getTitle());

		// Only channel "2" shows the content block and photos. Every other channel hides both
		// containers, so a recycled row never keeps another thread's photos.
		if (item.getChannel().equals("2")) {
			sh.forum_hot_cimg.setVisibility(View.VISIBLE);

			// 得到帖子内容
			sh.forum_hot_content.setText(item.getPost().getContent());

			// 得到帖子图片路径
			if (item.getPost().getPhoto_path() == null || item.getPost().getPhoto_path().equals("null") || item.getPost().getPhoto_path().length() == 0) {
				sh.forum_hot_img.setVisibility(View.GONE);

			} else {
				sh.forum_hot_img.setVisibility(View.VISIBLE);
				String PhotoPath = item.getPost().getPhoto_path() == null ? "" : item.getPost().getPhoto_path();
				// commons-lang split does not return empty tokens, so "a.jpg,,b.jpg" gives two
				// paths. The guard above ensures the string is not empty.
				String[] appsArr = StringUtils.split(PhotoPath, ",");

				ImageUtils.loadImage(Tools.getTopicPhotoOption(), sh.forum_hot_img1, appsArr[0], null);

				// With two or more paths, img2 and img3 are shown and the _2/_3 views hidden. With
				// one path the reverse applies. For example, "a,b" reaches here with length 2, so
				// img2 loads "b".
				if (appsArr.length > 1) {
					sh.forum_hot_img3_3.setVisibility(View.GONE);
					sh.forum_hot_img2_2.setVisibility(View.GONE);
					sh.forum_hot_img2.setVisibility(View.VISIBLE);
					sh.forum_hot_img3.setVisibility(View.VISIBLE);
					ImageUtils.loadImage(Tools.getTopicPhotoOption(), sh.forum_hot_img2, appsArr[1], null);

				} else {
					sh.forum_hot_img3_3.setVisibility(View.VISIBLE);
					sh.forum_hot_img2_2.setVisibility(View.VISIBLE);
					sh.forum_hot_img2.setVisibility(View.GONE);
					sh.forum_hot_img3.setVisibility(View.GONE);
				}

				// This check runs after the one above and overrides the img3 pair. For "a,b" it
				// hides img3 and shows img3_3 again, so the row ends up as img1, img2, img3_3.
				if (appsArr.length > 2) {
					sh.forum_hot_img3.setVisibility(View.VISIBLE);
					sh.forum_hot_img3_3.setVisibility(View.GONE);
					ImageUtils.loadImage(Tools.getTopicPhotoOption(), sh.forum_hot_img3, appsArr[2], null);

				} else {
					sh.forum_hot_img3.setVisibility(View.GONE);
					sh.forum_hot_img3_3.setVisibility(View.VISIBLE);
				}

			}
		} else {
			sh.forum_hot_cimg.setVisibility(View.GONE);
			sh.forum_hot_img.setVisibility(View.GONE);
		}

		// 得到帖子点赞数和回复数
		if (item.getRecommands() == null || item.getRecommands().equals("null") || item.getRecommands().length() == 0) {
			sh.forum_hot_user_praise.setText("0");
		} else {
			sh.forum_hot_user_praise.setText("" + item.getRecommands());
		}
		// Concatenating with "" turns the reply value into a string, and a null value becomes
		// "null", so a missing count is shown as "0".
		if ((item.getReplies() + "").equals("null") || (item.getReplies() + "").equals(null) || (item.getReplies() + "").length() == 0) {
			sh.forum_hot_user_comment.setText("0");
		} else {
			sh.forum_hot_user_comment.setText("" + item.getReplies());
		}

		// 得到用户
		sh.forum_hot_user.setText("" + item.getUname());

		return convertView;
	}

	class HotThreadsHolder {

		@ViewInject(R.id.forum_hot_lable)
		public TextView forum_hot_lable;

		@ViewInject(R.id.forum_hot_title)
		public TextView forum_hot_title;

		@ViewInject(R.id.forum_hot_content)
		public TextView forum_hot_content;

		@ViewInject(R.id.forum_hot_img1)
		public ImageView forum_hot_img1;

		@ViewInject(R.id.forum_hot_img2)
		public ImageView forum_hot_img2;

		@ViewInject(R.id.forum_hot_img3)
		public ImageView forum_hot_img3;

		@ViewInject(R.id.forum_hot_img)
		public LinearLayout forum_hot_img;

		@ViewInject(R.id.forum_hot_cimg)
		public LinearLayout forum_hot_cimg;

		@ViewInject(R.id.forum_hot_img2_2)
		public ImageView forum_hot_img2_2;

		@ViewInject(R.id.forum_hot_img3_3)
		public ImageView forum_hot_img3_3;

		@ViewInject(R.id.forum_hot_user_praise)
		public TextView forum_hot_user_praise;

		@ViewInject(R.id.forum_hot_user_comment)
		public TextView forum_hot_user_comment;

		@ViewInject(R.id.forum_hot_user)
		public TextView forum_hot_user;

	}

}
