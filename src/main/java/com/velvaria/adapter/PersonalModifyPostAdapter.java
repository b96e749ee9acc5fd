/*
 * Shows PersonalPostData entries as forum rows with title, badge icons, content, date, author
 * name, avatar, reply count and recommendation count. View holders are reused through the view's
 * tag, so each bind sets every field again.
 */
package com.velvaria.adapter;
import com.velvaria.utils.Tools;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.entity.PersonalPostData;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class PersonalModifyPostAdapter extends BaseAdapter{
	private ArrayList<PersonalPostData> list = new ArrayList<PersonalPostData>();
	Context mContext;
	public PersonalModifyPostAdapter(Context mContext) {
		this.mContext = mContext;
	}
	/**
	 * Stores the caller's list rather than a copy.
	 */
	public void updateList(ArrayList<PersonalPostData> datas) {
		list=datas;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public Object getItem(int i) {
		return list.get(i);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		HotThreadsHolder idHolder = null;
		final PersonalPostData data = list.get(i);
		if (view == null) {
			idHolder = new HotThreadsHolder();
			view = Utils.LoadXmlView(mContext, R.layout.forum_all_fragment_item);
			ViewUtils.inject(idHolder, view);
			view.setTag(idHolder);
		} else {
			idHolder = (HotThreadsHolder)view.getTag();
		}
		int marginDP = 34;
		idHolder.forum_all_fragment_title.setText(data.getTitle()+" ");
		
		// Each badge is "1" to show it; the else branches hide it again, which matters when a
		// recycled row had shown the badge for an earlier post.
		if (data.getIs_top().equals("1")) {
			idHolder.img1.setVisibility(View.VISIBLE);
			marginDP=marginDP+2;
		} else {
			idHolder.img1.setVisibility(View.GONE);
		}
		if (data.getIs_jinghua().equals("1")) {
			idHolder.img2.setVisibility(View.VISIBLE);
			marginDP=marginDP+2;
		} else {
			idHolder.img2.setVisibility(View.GONE);
		}
		if (data.getHas_image().equals("1")) {
			idHolder.img3.setVisibility(View.VISIBLE);
			marginDP=marginDP+2;
		} else {
			idHolder.img3.setVisibility(View.GONE);
		}
		// Content is always made visible.
		idHolder.forum_all_fragment_content.setVisibility(View.VISIBLE);
		idHolder.forum_all_fragment_content.setText(data.getPost_content());
		idHolder.forum_all_fragment_date.setText(data.getDateline());
		// An exception from any step in this block leaves the later steps in it undone and is
		// ignored, so the row still renders.
		try {
			idHolder.forum_all_fragment_uname.setText(data.getMember_nick_name());
			// A null reply count, the literal text "null" or an empty string all show "0"; for
			// example, "null" shows "0" and "12" shows "12".
			if(data.getReplies()==null||data.getReplies().equals("null")||data.getReplies().length()==0){
				idHolder.forum_all_fragment_reply.setText("0");
				Log.i("asdgasrfgwe", "--0--"+data.getReplies());
			}else{
				idHolder.forum_all_fragment_reply.setText( data.getReplies()+"");
				Log.i("asdgasrfgwe", "--youzhi--"+data.getReplies());
			}
			// The avatar is loaded with portrait option 100 through the icon loader.
			ImageUtils.loadIconImage(Tools.getPortraitIconOption(100), idHolder.forum_all_fragment_portrait, data.getMember_face(), null);
		} catch (Exception e) {
			
		}
		idHolder.forum_all_fragment_recommand_img.setVisibility(View.VISIBLE);
		idHolder.forum_all_fragment_recommand.setVisibility(View.VISIBLE);
		// Uses the same null, empty or "null" rule as the reply count, so a missing recommendation
		// count shows "0".
		if(data.getRecommands()==null||data.getRecommands().length()==0||data.getRecommands().equals("null")){
			idHolder.forum_all_fragment_recommand.setText("0");
		}else{
			idHolder.forum_all_fragment_recommand.setText(data.getRecommands());
		}
		return view;
	}
	
	
	class HotThreadsHolder {
		@ViewInject(R.id.img1)
		public ImageView img1;
		@ViewInject(R.id.img2)
		public ImageView img2;
		@ViewInject(R.id.img3)
		public ImageView img3;
		@ViewInject(R.id.forum_all_fragment_portrait)
		public ImageView forum_all_fragment_portrait;
		@ViewInject(R.id.forum_all_fragment_recommand_img)
		public ImageView forum_all_fragment_recommand_img;
		@ViewInject(R.id.forum_all_fragment_title)
		public TextView forum_all_fragment_title;
		@ViewInject(R.id.forum_all_fragment_uname)
		public TextView forum_all_fragment_uname;
		@ViewInject(R.id.forum_all_fragment_date)
		public TextView forum_all_fragment_date;
		@ViewInject(R.id.forum_all_fragment_reply)
		public TextView forum_all_fragment_reply;
		@ViewInject(R.id.forum_all_fragment_content)
		public TextView forum_all_fragment_content;
		@ViewInject(R.id.forum_all_fragment_recommand)
		public TextView forum_all_fragment_recommand;
		@ViewInject(R.id.linear_label)
		public LinearLayout linear_label;
		
	}
}
