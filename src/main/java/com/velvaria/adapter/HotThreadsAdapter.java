/*
 * Binds hot forum threads to list rows. updateList swaps in a new data list, and getCount, getItem
 * and getView all read that current list by position. getView maps the thread type to a colored
 * label and shows content and up to three images only for channel "2". It also shows empty like
 * and reply counts as zero. The image row has three slots, and placeholder views fill any slot
 * without a real image.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.HotThreads;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 热门话题适配器
 */
@SuppressLint("NewApi")
public class HotThreadsAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount returns 0 before the first updateList call.
	 */
	private ArrayList<HotThreads> list=new ArrayList<HotThreads>();
	Context mContext;

	public HotThreadsAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Replaces the list reference without calling notifyDataSetChanged, so the caller has to
	 * notify the attached view afterwards.
	 */
	public void updateList(ArrayList<HotThreads> data) {
		list = data;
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
		final HotThreads data = list.get(position);
		HotThreadsHolder holder;
		if (convertView == null) {
			holder = new HotThreadsHolder();
			convertView = Utils.LoadXmlView(mContext, R.layout.forum_hot_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
		}
		//帖子图片标签 1热帖 2故事 3攻略 4活动
		if (data.getType().equals("1")) {
			holder.forum_hot_lable.setText("热帖");
			holder.forum_hot_lable.setBackground(mContext.getResources().getDrawable(R.drawable.forum_label_1));
		} else if (data.getType().equals("2")) {
			holder.forum_hot_lable.setText("故事");
			holder.forum_hot_lable.setBackground(mContext.getResources().getDrawable(R.drawable.forum_label));
		} else if (data.getType().equals("3")) {
			holder.forum_hot_lable.setText("攻略");
			holder.forum_hot_lable.setBackground(mContext.getResources().getDrawable(R.drawable.forum_label_2));
		} else if (data.getType().equals("4")) {
			holder.forum_hot_lable.setText("活动");
			holder.forum_hot_lable.setBackground(mContext.getResources().getDrawable(R.drawable.forum_label_3));
		}
		//标题
		holder.forum_hot_title.setText("" + data.getTitle());
		// Only channel "2" threads show the content block and image row; channel must be non-null.
		if (data.getChannel().equals("2")) {
			holder.forum_hot_cimg.setVisibility(View.VISIBLE);
			//文章内容
			holder.forum_hot_content.setText(data.getContent());
			// Null, empty, and the literal text "null" all count as having no photos.
			if (data.getPhoto_path() != null&&!data.getPhoto_path().equals("null") && data.getPhoto_path().length() != 0) {
				holder.forum_hot_img.setVisibility(View.VISIBLE);
				String photo_path = data.getPhoto_path()==null?"":data.getPhoto_path();
				// photo_path is a comma-separated list; commons-lang split drops empty tokens, so
				// "a,,b" yields two paths.
				String[] appsArr = StringUtils.split(photo_path, ",");
				ImageUtils.loadImage(Tools.getTopicPhotoOption(),holder.forum_hot_img1, appsArr[0],null);
				// Second slot: with two or more paths the real images 2 and 3 are shown and their
				// placeholders hidden; with one path the placeholders 2_2 and 3_3 take both slots.
				if (appsArr.length>1) {
					holder.forum_hot_img3_3.setVisibility(View.GONE);
					holder.forum_hot_img2_2.setVisibility(View.GONE);
					holder.forum_hot_img2.setVisibility(View.VISIBLE);
					holder.forum_hot_img3.setVisibility(View.VISIBLE);
					ImageUtils.loadImage(Tools.getTopicPhotoOption(),holder.forum_hot_img2, appsArr[1],null);
				} else {
					holder.forum_hot_img2.setVisibility(View.GONE);
					holder.forum_hot_img3.setVisibility(View.GONE);
					holder.forum_hot_img2_2.setVisibility(View.VISIBLE);
					holder.forum_hot_img3_3.setVisibility(View.VISIBLE);
				}
				// The third slot is decided after the second: for "a,b" the block above shows
				// image 3, then this else branch hides it again and shows placeholder 3_3, leaving
				// a, b and one placeholder.
				if (appsArr.length>2) {
					holder.forum_hot_img3.setVisibility(View.VISIBLE);
					holder.forum_hot_img3_3.setVisibility(View.GONE);
					ImageUtils.loadImage(Tools.getTopicPhotoOption(),holder.forum_hot_img3, appsArr[2],null);
				} else {
					holder.forum_hot_img3.setVisibility(View.GONE);
					holder.forum_hot_img3_3.setVisibility(View.VISIBLE);
				}
			} else {
				holder.forum_hot_img.setVisibility(View.GONE);
			}
		} else {
			// Both the text and image blocks are hidden for other channels, so a recycled
			// channel-2 row shows nothing extra.
			holder.forum_hot_cimg.setVisibility(View.GONE);
			holder.forum_hot_img.setVisibility(View.GONE);
		}
		//点赞数
		if (data.getRecommands()!=null&&!data.getRecommands().equals("null")&&!data.getRecommands().equals(null)&&data.getRecommands().length()!=0) {
			// Null, empty, or the literal "null" show as 0 likes; otherwise the string is shown as
			// given.
			holder.forum_hot_user_praise.setText("" + data.getRecommands());
		} else {
			holder.forum_hot_user_praise.setText("0");
		}
		//评论数
		if (data.getReplies()!=null&&!data.getReplies().equals("null")&&!data.getReplies().equals(null)&&data.getReplies().length()!=0) {
			// The reply count follows the same rule as likes.
			holder.forum_hot_user_comment.setText(""+data.getReplies());
		}else{
			holder.forum_hot_user_comment.setText("0");
		}
		//用户昵称
		holder.forum_hot_user.setText("" + data.getUname());
		return convertView;
	}

	class HotThreadsHolder {
		@ViewInject(R.id.forum_hot_lable)
		public TextView forum_hot_lable;
		@ViewInject(R.id.forum_hot_user)
		public TextView forum_hot_user;
		@ViewInject(R.id.forum_hot_user_comment)
		public TextView forum_hot_user_comment;
		@ViewInject(R.id.forum_hot_user_praise)
		public TextView forum_hot_user_praise;
		@ViewInject(R.id.forum_hot_img)
		public LinearLayout forum_hot_img;
		@ViewInject(R.id.forum_hot_cimg)
		public LinearLayout forum_hot_cimg;
		@ViewInject(R.id.forum_hot_img1)
		public ImageView forum_hot_img1;
		@ViewInject(R.id.forum_hot_img2)
		public ImageView forum_hot_img2;
		@ViewInject(R.id.forum_hot_img3)
		public ImageView forum_hot_img3;
		@ViewInject(R.id.forum_hot_img2_2)
		public ImageView forum_hot_img2_2;
		@ViewInject(R.id.forum_hot_img3_3)
		public ImageView forum_hot_img3_3;
		@ViewInject(R.id.forum_hot_content)
		public TextView forum_hot_content;
		@ViewInject(R.id.forum_hot_title)
		public TextView forum_hot_title;
	}
}
