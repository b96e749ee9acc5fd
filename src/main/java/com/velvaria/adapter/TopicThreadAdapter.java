/*
 * Renders forum topic replies. For each reply post, the author is looked up by uid in the member
 * list to fill the avatar, name and date. Posts whose rela_id equals the reply's pid are
 * collected, and the first of them is shown as a quoted reply line. The row also shows the liked
 * state, floor, content, counts and an image grid. updateList must have supplied all three lists
 * before a refresh: getCount checks only the reply list, but getView walks the member list and the
 * full post list without null checks. Taps on like and reply go to the callback with action 0 or 1
 * plus the reply's pid and uid. The nested adapter shows up to nine images and opens the photo
 * gallery activity when one is tapped.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.ForumMember;
import com.velvaria.entity.ForumTopicPosts;
import com.velvaria.ui.forum.ForumTopicPhotoGellery;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.velvaria.widget.ForumGrideview;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TopicThreadAdapter extends BaseAdapter {
	private Context mContext;
	ArrayList<ForumTopicPosts> forumTopicPostsess;
	ArrayList<ForumMember> forumMemberss;// 发贴人信息
	ArrayList<ForumTopicPosts> forumTopicReplyPostsess;
	/**
	 * Maps each position to the holder last bound there. getView stores the holder and reads it
	 * back at once, so holDers is always the same object as holder.
	 */
	private Map<Integer, MyHolder> MyHolders = new HashMap<Integer, MyHolder>();

	private ForumTopicInterface.AdapterCallBack mCallBack;

	public TopicThreadAdapter(Context context, ForumTopicInterface.AdapterCallBack adapteCallBack) {
		mContext = context;
		mCallBack = adapteCallBack;
	}

	public void updateList(ArrayList<ForumTopicPosts> forumTopicPostses,
			ArrayList<ForumMember> forumMembers,
			ArrayList<ForumTopicPosts> forumTopicReplyPostses) {
		this.forumTopicPostsess = forumTopicPostses;
		this.forumMemberss = forumMembers;
		this.forumTopicReplyPostsess = forumTopicReplyPostses;
	}

	@Override
	public int getCount() {
		return ValidateUtil.isNotEmptyCollection(forumTopicReplyPostsess) ? forumTopicReplyPostsess.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return forumTopicReplyPostsess.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final MyHolder holder;

		if (convertView == null) {
			holder = new MyHolder();
			convertView = Utils.LoadXmlView(mContext,
					R.layout.forum_topic_thread_detail_items);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
			MyHolders.put(position, holder);
		} else {
			holder = (MyHolder) convertView.getTag();
			MyHolders.put(position, holder);
		}
		MyHolder holDers = MyHolders.get(position);
		// An is_uped value of 0 gets the grey text and the first icon. Any other value gets the
		// highlight colour and the second icon.
		if (forumTopicReplyPostsess.get(position).getIs_uped() == 0) {
			holDers.user_praise.setTextColor(Color.parseColor("#999999"));
			holDers.dianzan.setImageResource(R.drawable.hunq_dianz);
		} else {
			holDers.user_praise.setTextColor(Color.parseColor("#fe6e5d"));
			holDers.dianzan.setImageResource(R.drawable.hunq_dianzan02);
		}
		// The author fields are cleared first, so a row with no matching member shows blanks
		// rather than the previous row's author.
		holder.logo.setImageDrawable(null);
		holder.name.setText("");
		holder.dateline.setText("");
		// The loop does not stop at a match, so if several members share the uid, the last one
		// wins.
		for (int i = 0; i < forumMemberss.size(); i++) {
			if (forumMemberss.get(i).getUid()
					.equals(forumTopicReplyPostsess.get(position).getUid())) {
				ImageUtils.loadIconImage(Tools.getIconOption(100),
						holder.logo, forumMemberss.get(i).getFace(), null);
				holder.name.setText(forumMemberss.get(i).getUname());
				holder.dateline.setText(forumMemberss.get(i).getDateline());
			}
		}

		// 回复的数据
		ForumTopicPosts topicPosts = forumTopicReplyPostsess.get(position);
		String posid1 = topicPosts.getPid();

		ArrayList<ForumTopicPosts> forumReplys = new ArrayList<ForumTopicPosts>();
		// The reply's own pid is matched against every post's rela_id. For example, a reply with
		// pid "12" collects every post whose rela_id is "12". posid1 must be non-null.
		for (int i = 0; i < forumTopicPostsess.size(); i++) {
			String posid2 = forumTopicPostsess.get(i).getRela_id();
			if (posid1.equals(posid2)) {
				forumReplys.add(forumTopicPostsess.get(i));
			}

		}
		if (ValidateUtil.isNotEmptyCollection(forumReplys)) {
			// The layout is emptied before children are added, so recycled rows do not pile up old
			// reply lines.
			holDers.replay_layout.removeAllViews();
			// This outer loop runs once, with i = 0, so only the first matching post is rendered,
			// under its author's name.
			for (int i = 0; i < 1; i++) {
				for (int j = 0; j < forumMemberss.size(); j++) {
					if (forumMemberss.get(j).getUid()
							.equals(forumReplys.get(0).getUid())) {
						TextView imageView = new TextView(mContext);

						imageView.setText(forumMemberss.get(j).getUname()
								+ ":  " + forumReplys.get(i).getContent());
						imageView.setTextColor(Color.parseColor("#919191"));
						imageView.setPadding(0, 5, 0, 5);
						holDers.replay_layout.addView(imageView);
						holDers.reply_content.setText(forumMemberss.get(j).getUname()
								+ ":  " + forumReplys.get(i).getContent());
					}
				}

			}
			// The layout holds the new text views but stays hidden. The quoted line is shown
			// through reply_content instead.
			holDers.replay_layout.setVisibility(View.GONE);
			holDers.reply_content.setVisibility(View.VISIBLE);
		} else {
			// With no matching posts, both reply views are hidden, so a recycled row does not show
			// stale quotes.
			holDers.replay_layout.setVisibility(View.GONE);
			holDers.reply_content.setVisibility(View.GONE);
		}

		// The floor number is followed by the floor suffix, for example 3 becomes "3楼".
		holder.floor.setText(forumTopicReplyPostsess.get(position).getFloor()
				+ "楼");
		holder.desc.setText(forumTopicReplyPostsess.get(position).getContent());
		holder.user_praise.setText(forumTopicReplyPostsess.get(position)
				.getRecommands());
		// Concatenating with an empty string turns the reply count into text before it is set.
		holder.user_replyes.setText(forumTopicReplyPostsess.get(position)
				.getReplies() + "");
		if (ValidateUtil.isNotEmptyObjectOrString(forumTopicReplyPostsess.get(
				position).getYuan_photos())) {
			// A new picture adapter is built on every bind, so the grid always reflects this
			// reply's photos.
			ForumTopicPictureAdapter forumTopicPictureadapter = new ForumTopicPictureAdapter(
					forumTopicReplyPostsess.get(position).getYuan_photos(),
					mContext);
			holder.forum_topic_content_image.setAdapter(forumTopicPictureadapter);
			holder.forum_topic_content_image.setVisibility(View.VISIBLE);
		}else{
			holder.forum_topic_content_image.setVisibility(View.GONE);
		}
		
		// Both listeners are replaced on every bind and capture this position. A tap therefore
		// reports the reply currently in this row, reading the list at tap time.
		holDers.dianzan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCallBack != null) {
					mCallBack.callBack(position, 0, forumTopicReplyPostsess.get(position).getPid(),forumTopicReplyPostsess.get(position).getUid());
				}
			}
		});
		holDers.reply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCallBack != null) {
					mCallBack.callBack(position, 1, forumTopicReplyPostsess.get(position).getPid(),forumTopicReplyPostsess.get(position).getUid());
				}
			}
		});

		return convertView;
	}

	class MyHolder {

		@ViewInject(R.id.logo)
		ImageView logo;

		@ViewInject(R.id.reply)
		ImageView reply;

		@ViewInject(R.id.name)
		TextView name;

		@ViewInject(R.id.floor)
		TextView floor;

		@ViewInject(R.id.desc)
		TextView desc;

		@ViewInject(R.id.dateline)
		TextView dateline;

		@ViewInject(R.id.user_praise)
		TextView user_praise;

		@ViewInject(R.id.user_replyes)
		TextView user_replyes;
		@ViewInject(R.id.replay_layout)
		LinearLayout replay_layout;

		@ViewInject(R.id.dianzan_image)
		ImageView dianzan;
		@ViewInject(R.id.forum_topic_content_image)
		ForumGrideview forum_topic_content_image;
		@ViewInject(R.id.reply_content)
		TextView reply_content;
	}

	/**
	 * Shows one reply's photo URLs in a grid, capped at nine cells.
	 */
	public class ForumTopicPictureAdapter extends BaseAdapter {

		String[] list;

		Context context;
		

		public ForumTopicPictureAdapter(String[] list,
				Context context) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			return getcounts();
		}

		@Override
		public Object getItem(int position) {
			return list[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			ForumTopicPicture holder;
			if (arg1==null) {
				holder = new ForumTopicPicture();
				// Inflation uses the outer adapter's context, not the context field of this class.
				arg1 = Utils.LoadXmlView(mContext,
						R.layout.forum_topic_picture_item);
				ViewUtils.inject(holder, arg1);
				arg1.setTag(holder);
			} else {
				holder = (ForumTopicPicture) arg1.getTag();
			}
			ImageUtils
					.loadImage(Tools.getPhotoOption(), holder.forum_topic_picture_item_img, list[position], null);
			holder.forum_topic_picture_item_img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mContext,
							ForumTopicPhotoGellery.class);
					// The gallery receives the whole array and the tapped index, even when the
					// array holds more than the nine images shown.
					intent.putExtra("picture_list", list);
					intent.putExtra("picture_position", position);
					mContext.startActivity(intent);
				}
			});

			return arg1;
		}

		// 最多显示9张图片
		private int getcounts() {
			int count = 0;
			// For example, twelve photos give 9 cells and four photos give 4. list must be
			// non-null.
			if (list.length < 9) {
				count = list.length;
			} else {
				count = 9;
			}
			return count;
		}

		class ForumTopicPicture {
			@ViewInject(R.id.forum_topic_picture_item_img)
			public ImageView forum_topic_picture_item_img;
		}
	}
}
