/*
 * Shows forum threads as rows of forum_all_fragment_item, with a title, marker icons for top and
 * essence threads, the poster's name, a reply count and an avatar. The thread list starts empty
 * and is replaced wholesale by updateList. Poster names and faces are not on the thread; they are
 * looked up by uid in the static ForumAllMember.AllMap, so that map has to hold the poster before
 * rows are bound, or the row shows a blank name and avatar. getView reuses recycled rows through a
 * tagged holder.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.ForumAllMember;
import com.velvaria.entity.ForumAllThread;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class ForumAllFragmentAdapter extends BaseAdapter {
 
	/**
	 * Starts as an empty list, so getCount returns 0 before the first updateList.
	 */
	private ArrayList<ForumAllThread> list = new ArrayList<ForumAllThread>();
	Context mContext;

	public ForumAllFragmentAdapter(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Replaces the list reference outright, with no copy or merge; no change notification is sent
	 * from here.
	 */
	public void updateList(ArrayList<ForumAllThread> data) {
		list = data;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		HotThreadsHolder mHolder = null;
		ForumAllThread data=list.get(position);
		
		if (convertView == null) {
			mHolder = new HotThreadsHolder();
			convertView = Utils.LoadXmlView(mContext,
					R.layout.forum_all_fragment_item);
			ViewUtils.inject(mHolder, convertView);
			convertView.setTag(mHolder);
		} else {
			mHolder = (HotThreadsHolder) convertView.getTag();
		}
		
		mHolder.forum_all_fragment_title.setText(data.getTitle() + " ");
		int distance=34;
		// The is_top and is_jinghua getters are dereferenced directly, so both flags must be
		// non-null. Each flag equal to "1" shows its icon; any other value hides it with GONE.
		if (data.getIs_top().equals("1")) {
			distance += 2;
			mHolder.img1.setVisibility(View.VISIBLE);
		} else {
			mHolder.img1.setVisibility(View.GONE);
		}
		if (data.getIs_jinghua().equals("1")) {
			distance += 2;
			mHolder.img2.setVisibility(View.VISIBLE);
		} else {
			mHolder.img2.setVisibility(View.GONE);
		}
		if (data.getHas_image().equals("1")) {
			mHolder.img3.setVisibility(View.GONE);
		} else {
			mHolder.img3.setVisibility(View.GONE);
		}
		// The name, reply count and avatar are set in that order inside one try. An exception
		// stops the later steps in the block, and getView still returns the row.
		try {
			if (ForumAllMember.AllMap.get(data.getUid()) != null
					&& ValidateUtil.isNotEmptyString(ForumAllMember.AllMap.get(
							data.getUid()).getUname())) {
				mHolder.forum_all_fragment_uname.setText(ForumAllMember.AllMap
						.get(data.getUid()).getUname());
			} else {
				mHolder.forum_all_fragment_uname.setText("");
			}
			// A null reply count, the literal text "null" and an empty string all display as "0";
			// any other value is shown raw, so "15" stays "15".
			if (data.getReplies() != null && !data.getReplies().equals("null")
					&& data.getReplies().length() != 0) {
				mHolder.forum_all_fragment_reply.setText(""
						+ data.getReplies());
			} else {
				mHolder.forum_all_fragment_reply.setText("0");
			}
			// If the uid is not present in AllMap or has no face, the avatar is cleared.
			if (ForumAllMember.AllMap.get(data.getUid()) != null
					&& ValidateUtil.isNotEmptyString(ForumAllMember.AllMap.get(data.getUid())
					.getFace())) {
				ImageUtils.loadIconImage(Tools.getPortraitIconOption(100),
						mHolder.forum_all_fragment_portrait, ForumAllMember.AllMap.get(data.getUid())
								.getFace(), null);
			} else {
				mHolder.forum_all_fragment_portrait.setImageDrawable(null);
			}
		} catch (Exception e) {
		}
		
		return convertView;
	}

	class HotThreadsHolder {
		@ViewInject(R.id.forum_all_fragment_uname)
		public TextView forum_all_fragment_uname;
		@ViewInject(R.id.forum_all_fragment_reply)
		public TextView forum_all_fragment_reply;
		@ViewInject(R.id.forum_all_fragment_title)
		public TextView forum_all_fragment_title;
		@ViewInject(R.id.forum_all_fragment_portrait)
		public ImageView forum_all_fragment_portrait;
		@ViewInject(R.id.img1)
		public ImageView img1;
		@ViewInject(R.id.img2)
		public ImageView img2;
		@ViewInject(R.id.img3)
		public ImageView img3;
		@ViewInject(R.id.linear_label)
		public LinearLayout linear_label;
	}
}
