/*
 * Fills forum_all_fragment_item rows from the newest forum threads. A recycled row reuses the
 * holder kept in its tag. getView sets the title, the reply count, and the pinned and essence
 * badges when the flags equal "1". The author name and portrait are looked up in the static
 * ForumAllMember.AllMap by uid, so they appear only if that map holds the uid at the time the row
 * is bound. updateList swaps the list without notifying the view.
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
import com.velvaria.entity.ForumNewextThread;
import com.velvaria.utils.ImageUtils;
import com.velvaria.utils.ValidateUtil;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class ForumNewestFragmentAdapter extends BaseAdapter {

	Context mContext;
	private ArrayList<ForumNewextThread> list = new ArrayList<ForumNewextThread>();
	

	public ForumNewestFragmentAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Only swaps the reference. The caller must call notifyDataSetChanged afterwards, and must not
	 * pass null.
	 */
	public void updateList(ArrayList<ForumNewextThread> data) {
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

		final ForumNewextThread data = list.get(position);
		
		HotThreadsHolder sh;
		if (convertView == null) {
			sh = new HotThreadsHolder();

			// 引入xml
			convertView = Utils.LoadXmlView(mContext, R.layout.forum_all_fragment_item);
			ViewUtils.inject(sh, convertView);
			convertView.setTag(sh);

		} else {
			sh = (HotThreadsHolder) convertView.getTag();
		}
		// A space is appended after the title text.
		sh.forum_all_fragment_title.setText(data.getTitle() + " ");
				
		
		// The flags are compared as strings with "1" meaning set. getIs_top and getIs_jinghua must
		// not return null, because equals is called on them.
		if (data.getIs_top().equals("1")) {
			//置顶
			sh.img1.setVisibility(View.VISIBLE);
		} else {
			sh.img1.setVisibility(View.GONE);
		}
		
		if(data.getIs_jinghua().equals("1")) {
			//精华
			sh.img2.setVisibility(View.VISIBLE);
		} else {
			sh.img2.setVisibility(View.GONE);
		}
 
		if(data.getHas_image().equals("1")) {
			//有图片
			sh.img3.setVisibility(View.GONE);
		} else {
			sh.img3.setVisibility(View.GONE);
		}
	
 		// The name is set only when the uid has a member entry with a non-empty name. Otherwise
 		// the text view is cleared.
 		if (ForumAllMember.AllMap.get(data.getUid())!=null&&ValidateUtil.isNotEmptyString(ForumAllMember.AllMap.get(data.getUid()).getUname())) {
 			sh.forum_all_fragment_uname.setText(ForumAllMember.AllMap.get(data.getUid()).getUname());
 		} else {
 			sh.forum_all_fragment_uname.setText("");
 		}
		
		// A null, empty or literal "null" reply value is shown as "0".
		if (data.getReplies() == null || data.getReplies().equals("null")||data.getReplies().length() == 0) {
			sh.forum_all_fragment_reply.setText("0");
		} else  {
			sh.forum_all_fragment_reply.setText(data.getReplies()+ "");
		}
		
		// The portrait is cleared before the lookup, so a recycled row whose author has no face
		// image does not keep the previous row's picture.
		sh.forum_all_fragment_portrait.setImageDrawable(null);
		// If the uid has no AllMap entry, getFace is called on null. The empty catch absorbs that
		// exception, and the portrait stays cleared.
		try {
			if (ValidateUtil.isNotEmptyString(ForumAllMember.AllMap.get(data.getUid()).getFace())) {
				ImageUtils.loadIconImage(Tools.getPortraitIconOption(100), sh.forum_all_fragment_portrait, ForumAllMember.AllMap.get(data.getUid()).getFace(), null);
			}
		} catch (Exception e) {
		}
		
		
		return convertView;
	}

	class HotThreadsHolder {

		@ViewInject(R.id.forum_all_fragment_title)
		public TextView forum_all_fragment_title;
		
		@ViewInject(R.id.forum_all_fragment_reply)
		public TextView forum_all_fragment_reply;
		
		@ViewInject(R.id.forum_all_fragment_uname)
		public TextView forum_all_fragment_uname;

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
