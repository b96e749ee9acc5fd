/*
 * Binds forum essence threads to the same forum_all_fragment_item layout used for the all-threads
 * list, with the same title, top and essence icons, poster name, reply count and avatar. Threads
 * arrive through updateList, which swaps in the whole list at once. The poster's name and face
 * come from the static ForumAllMember.AllMap, keyed by the thread's uid, so a thread whose uid is
 * absent from that map renders with a blank name and no avatar. Rows are recycled through a holder
 * stored as the view's tag.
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
import com.velvaria.entity.ForumAllMember;
import com.velvaria.entity.ForumEssenceThread;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class ForumEssenceFragmentAdapter extends BaseAdapter {
 
	/**
	 * Empty until updateList is called, so the list shows no rows before data arrives.
	 */
	private ArrayList<ForumEssenceThread> list = new ArrayList<ForumEssenceThread>();
	Context mContext;

	public ForumEssenceFragmentAdapter(Context mContext) {
		this.mContext = mContext;
	}

	/**
	 * Swaps in the caller's list as is; later changes the caller makes to that list are seen by
	 * getCount and getView.
	 */
	public void updateList(ArrayList<ForumEssenceThread> data) {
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
		ForumEssenceThread data=list.get(position);
		// The layout is shared with the all-threads list, so this holder's @ViewInject ids resolve
		// against the same row widgets.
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
		// Only the string "1" shows the top or essence icon. These getters are dereferenced
		// outside the try below, so a null flag throws out of getView.
		if (data.getIs_top().equals("1")) {
	        mHolder.img1.setVisibility(View.VISIBLE);
		} else {
			mHolder.img1.setVisibility(View.GONE);
		}
		if (data.getIs_jinghua().equals("1")) {
			mHolder.img2.setVisibility(View.VISIBLE);
		} else {
			mHolder.img2.setVisibility(View.GONE);
		}
		if (data.getHas_image().equals("1")) {
			mHolder.img3.setVisibility(View.GONE);
		} else {
			mHolder.img3.setVisibility(View.GONE);
		}
		// The name, replies and avatar are grouped in one try, so a failure in one step stops the
		// steps after it while the row is still returned.
		try {
			if (ForumAllMember.AllMap.get(data.getUid()) != null
					&& ValidateUtil.isNotEmptyString(ForumAllMember.AllMap.get(
							data.getUid()).getUname())) {
				mHolder.forum_all_fragment_uname.setText(ForumAllMember.AllMap
						.get(data.getUid()).getUname());
			} else {
				mHolder.forum_all_fragment_uname.setText("");
			}
			// Null, the text "null" and the empty string all fall back to "0"; a value such as "7"
			// is shown unchanged.
			if (data.getReplies() != null && !data.getReplies().equals("null")
					&& data.getReplies().length() != 0) {
				mHolder.forum_all_fragment_reply.setText(""
						+ data.getReplies());
			} else {
				mHolder.forum_all_fragment_reply.setText("0");
			}
			// A uid missing from AllMap, or an empty face, clears the avatar.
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

	/**
	 * Filled by ViewUtils.inject from the shared row layout; one instance is kept per inflated row
	 * as its tag.
	 */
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
	}
}
