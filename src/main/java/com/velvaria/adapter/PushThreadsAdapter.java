/*
 * Binds forum thread posts to rows, where position 0 is the opening post and is the only row
 * showing the view count. Each row shows the author's face and name, the text, images in a nested
 * grid through ForumTopicPictureAdapter, the time, a floor label, a quote block for the post it
 * replies to, and like and reply counts. Faces and names come from the static ForumTopicMember.map
 * keyed by user id, except user id "-1", which uses the signed-in user's stored data. Taps on the
 * like and reply areas go to the callback with action codes 0 and 1, plus position, pid and user
 * id. Several checks read list.get(0), so the list must not be empty when any row is bound.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.ForumTopicMember;
import com.velvaria.ui.forum.ForumTopicPhotoGellery;
import com.velvaria.utils.CommonUtils;
import com.velvaria.utils.FileManagement;
import com.velvaria.utils.ForumTopicInterface;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PushThreadsAdapter extends BaseAdapter {
	Context mContext;
	private ArrayList<ForumTopicMember> list = new ArrayList<ForumTopicMember>();
	private ForumTopicPictureAdapter forumTopicPictureadapter = null;
	/**
	 * Maps each position to the holder last bound there; an entry stays until a later bind at the
	 * same position replaces it.
	 */
	private Map<Integer, HotThreadsHolder> MyHolders = new HashMap<Integer, HotThreadsHolder>();
	private ForumTopicInterface.AdapterCallBack mCallBack;

	public PushThreadsAdapter(Context context,
			ForumTopicInterface.AdapterCallBack callBack) {
		mContext = context;
		mCallBack = callBack;
	}

	/**
	 * Keeps the caller's list by reference; the caller must call notifyDataSetChanged afterwards.
	 */
	public void updateList(ArrayList<ForumTopicMember> Posts) {
		list = Posts;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ForumTopicMember data = list.get(position);
		HotThreadsHolder holder;
		if (convertView == null) {
			holder = new HotThreadsHolder();
			convertView = Utils.LoadXmlView(mContext,
					R.layout.forum_topic_item);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
			MyHolders.put(position, holder);
		} else {
			holder = (HotThreadsHolder) convertView.getTag();
			MyHolders.put(position, holder);
		}

		// Only the opening post shows the browse count; other rows hide it so that a recycled row
		// does not keep it.
		if (position == 0) {
			holder.topic_browse.setVisibility(View.VISIBLE);
			holder.forum_topic_browse_count.setText(data.getViews());
		} else {
			holder.topic_browse.setVisibility(View.GONE);
		}
		// Both WebViews have their cache and history cleared on every bind, before the row is
		// filled.
		holder.forum_topic_detail_content_web.clearCache(true);
		holder.forum_topic_detail_content_web.clearHistory();
		holder.rela_content_web.clearCache(true);
		holder.rela_content_web.clearHistory();
		// Cleared first so a recycled row shows no stale floor label when no post matches.
		holder.rela_topic_floor.setText("");
		// A linear scan finds the post whose pid equals this post's rela_id, and the last match
		// wins. For example, rela_id "7" matching a post with pid "7" and floor "3" sets the label
		// to 3 followed by the floor suffix.
		for (int i = 0; i < list.size(); i++) {
			if (data.getRela_id().equals(list.get(i).getPid())) {
				holder.rela_topic_floor.setText(list.get(i).getFloor() + "楼");
			}
		}

		if (data.getUserId()
				.equals(list.get(0).getUserId())) {
			holder.forum_topic_yeshot.setVisibility(View.GONE);
		} else {
			holder.forum_topic_yeshot.setVisibility(View.GONE);
		}

		holder.rela.setVisibility(View.GONE);
		// 头像
		if (data.getUserId().equals("-1")) {
			// User id "-1" takes the face from FileManagement.getUserData() and the name from
			// CommonUtils.getUserNickName() instead of the map.
			ImageUtils.loadIconImage(Tools.getPortraitIconOption(100), holder.forum_topic_portrait, FileManagement.getUserData().getFace(), null);
			holder.forum_topic_uname.setText(CommonUtils.getUserNickName());
		} else {
			// Other users are looked up in the static map under the keys userId + "_face" and
			// userId + "_uname".
			ImageUtils.loadIconImage(Tools.getPortraitIconOption(100), holder.forum_topic_portrait, ForumTopicMember.map.get(data.getUserId() + "_face"), null);
			holder.forum_topic_uname.setText(ForumTopicMember.map.get(data
					.getUserId() + "_uname"));
		}
		holder.forum_topic_l.setVisibility(View.VISIBLE);
		holder.forum_topic_detail_content_web.setVisibility(View.GONE);
		// 显示文字内容
		holder.forum_topic_detail_content.setText(data.getContent());
		// 相册事件图
		String yuan_photo = data.getYuan_photo();
		String thumb_photo = data.getPhoto_path();
		// yuan_photo takes precedence, and photo_path is used only when yuan_photo is empty or the
		// text "null". Either one is a comma-separated list that is split into the grid's array.
		if (ValidateUtil.isNotEmptyString(yuan_photo)
				&& !"null".equals(yuan_photo)) {
			holder.forum_topic_content_image.setVisibility(View.VISIBLE);
			String[] Station = StringUtils.split(
					data.getYuan_photo() == null ? "" : data.getYuan_photo(),
					",");
			forumTopicPictureadapter = new ForumTopicPictureAdapter(Station,
					mContext);
			holder.forum_topic_content_image
					.setAdapter(forumTopicPictureadapter);
		} else {
			if (!"null".equals(thumb_photo)
					&& ValidateUtil.isNotEmptyString(thumb_photo)) {
				holder.forum_topic_content_image.setVisibility(View.VISIBLE);
				String[] Station = StringUtils.split(thumb_photo, ",");
				forumTopicPictureadapter = new ForumTopicPictureAdapter(Station,
						mContext);
				holder.forum_topic_content_image
						.setAdapter(forumTopicPictureadapter);
			} else {
				// With no usable photos the grid is hidden, which also hides any images left from
				// a recycled row.
				holder.forum_topic_content_image.setVisibility(View.GONE);
			}
		}
		// 设置时间
		holder.forum_topic_time.setText(data.getDateline());

		// A rela_id of "0", empty or "null" means the post quotes nothing. A quote of the opening
		// post is hidden, because that post is already shown at position 0.
		if (!data.getRela_id().equals("0") && data.getRela_id().length() != 0
				&& !data.getRela_id().equals("null")) {
			// 楼主的pid
			if (data.getRela_id().equals(list.get(0).getPid())) {
				holder.rela.setVisibility(View.GONE);
				holder.rela_content_web.setVisibility(View.GONE);
			} else {
				holder.rela.setVisibility(View.VISIBLE);
				holder.rela_uname.setText(data.getRela_uname());
				holder.rela.setVisibility(View.VISIBLE);
				holder.rela_content.setVisibility(View.VISIBLE);
				holder.rela_content_web.setVisibility(View.GONE);
				holder.rela_content.setText(data.getRela_uname() + ":"
						+ data.getRela_content());
			}
		} else {
			holder.rela.setVisibility(View.GONE);
			holder.rela_content.setVisibility(View.VISIBLE);
			holder.rela_content_web.setVisibility(View.GONE);
		}

		// The floor label is the list position, so the opening post is floor 0 and the first reply
		// is floor 1.
		holder.floor.setText(position + "楼");

		if (position == 0) {
			holder.topic_floor.setVisibility(View.GONE);
		} else {
			holder.topic_floor.setVisibility(View.GONE);
			holder.topic_floor.setText(position + "楼");
		}
		// The holder was put under this position earlier in this same call, so holDers is the same
		// object as holder.
		HotThreadsHolder holDers = MyHolders.get(position);
		// The opening post reads getThreads_is_uped and replies read getIs_uped. A value of "0"
		// gets the first colour and the hunq_dianz icon; anything else gets the second colour and
		// hunq_dianzan02.
		if (position == 0) {
			if (data.getThreads_is_uped().equals("0")) {
				// /设置赞的底色
				holder.forum_topic_praise_count.setTextColor(Color
						.parseColor("#999999"));
				holDers.topic_praise_img.setImageResource(R.drawable.hunq_dianz);
			} else {
				// /设置赞的底色
				holder.forum_topic_praise_count.setTextColor(Color
						.parseColor("#fe6e5d"));
				holDers.topic_praise_img
						.setImageResource(R.drawable.hunq_dianzan02);
			}
		} else {
			if (data.getIs_uped().equals("0")) {
				// /设置赞的底色
				holder.forum_topic_praise_count.setTextColor(Color
						.parseColor("#999999"));
				holDers.topic_praise_img.setImageResource(R.drawable.hunq_dianz);
			} else {
				// /设置赞的底色
				holder.forum_topic_praise_count.setTextColor(Color
						.parseColor("#fe6e5d"));
				holDers.topic_praise_img
						.setImageResource(R.drawable.hunq_dianzan02);
			}
		}
		// A null, "null" or empty count shows as 0; otherwise the string is shown as received.
		if (data.getReconmmands() == null
				|| data.getReconmmands().equals("null")
				|| data.getReconmmands().length() == 0) {
			holder.forum_topic_praise_count.setText("0");
		} else {
			holder.forum_topic_praise_count.setText(data.getReconmmands()
					+ "");
		}
		if (data.getReplies() == null || data.getReplies().equals("null")
				|| data.getReplies().length() == 0) {
			holder.forum_topic_comment_count.setText("0");
		} else {
			holder.forum_topic_comment_count
			.setText(data.getReplies()
					+ "");
		}
		// Listeners are replaced on every bind, so each tap reports the position and data of the
		// post currently in the row.
		holDers.topic_praise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCallBack != null) {
					mCallBack.callBack(position, 0, data.getPid(),
							data.getUserId());
				}
			}
		});
		holDers.topic_comment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mCallBack != null) {
					mCallBack.callBack(position, 1, data.getPid(),
							data.getUserId());
				}
			}
		});
		return convertView;
	}

	/**
	 * Grid adapter for one post's images, capped at nine. It inflates rows with the outer
	 * adapter's mContext rather than its own context field.
	 */
	public class ForumTopicPictureAdapter extends BaseAdapter {
		String[] list;

		Context context;

		public ForumTopicPictureAdapter(String[] list, Context context) {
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ForumTopicPicture holder;
			if (convertView == null) {
				holder = new ForumTopicPicture();
				convertView = Utils.LoadXmlView(mContext,
						R.layout.forum_topic_picture_item);
				ViewUtils.inject(holder, convertView);
				convertView.setTag(holder);
			} else {
				holder = (ForumTopicPicture) convertView.getTag();
			}
			ImageUtils.loadImage(Tools.getPhotoOption(), holder.forum_topic_picture_item_img, list[position], null);
			holder.forum_topic_picture_item_img
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext,
									ForumTopicPhotoGellery.class);
							// The gallery receives the full array, including any images past the
							// ninth, together with the tapped index.
							intent.putExtra("picture_list", list);
							intent.putExtra("picture_position", position);
							mContext.startActivity(intent);
						}
					});
			return convertView;
		}

		/**
		 * Worked values: 4 images give 4 cells, and 12 images give 9.
		 */
		private int getcounts() {
			int count = 0;
			// 如果小于9张图片则有多少显示多少，9张及以上也显示9张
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

	/**
	 * Cached view references for one post row, filled by ViewUtils.inject and also stored in
	 * MyHolders.
	 */
	class HotThreadsHolder {
		@ViewInject(R.id.floor)
		public TextView floor;
		@ViewInject(R.id.rela_topic_floor)
		public TextView rela_topic_floor;
		@ViewInject(R.id.forum_topic_detail_content)
		public TextView forum_topic_detail_content;
		@ViewInject(R.id.forum_topic_time)
		public TextView forum_topic_time;

		@ViewInject(R.id.forum_topic_comment_count)
		public TextView forum_topic_comment_count;
		@ViewInject(R.id.forum_topic_browse_count)
		public TextView forum_topic_browse_count;
		@ViewInject(R.id.forum_topic_praise_count)
		public TextView forum_topic_praise_count;

		@ViewInject(R.id.rela_uname)
		public TextView rela_uname;
		@ViewInject(R.id.rela_content)
		public TextView rela_content;
		@ViewInject(R.id.topic_floor)
		public TextView topic_floor;

		@ViewInject(R.id.forum_topic_l)
		public LinearLayout forum_topic_l;

		@ViewInject(R.id.topic_praise_img)
		public ImageView topic_praise_img;

		@ViewInject(R.id.forum_topic_yeshot)
		public ImageView forum_topic_yeshot;
		@ViewInject(R.id.forum_topic_portrait)
		public ImageView forum_topic_portrait;

		@ViewInject(R.id.forum_topic_content_image)
		public GridView forum_topic_content_image;

		@ViewInject(R.id.forum_topic_uname)
		public TextView forum_topic_uname;

		@ViewInject(R.id.rela)
		public LinearLayout rela;

		@ViewInject(R.id.topic_praise)
		public LinearLayout topic_praise;
		@ViewInject(R.id.topic_comment)
		public LinearLayout topic_comment;

		@ViewInject(R.id.topic_browse)
		public LinearLayout topic_browse;

		@ViewInject(R.id.forum_topic_detail_content_web)
		public WebView forum_topic_detail_content_web;

		@ViewInject(R.id.rela_content_web)
		public WebView rela_content_web;

	}
}
