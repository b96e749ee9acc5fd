/*
 * Fills forum_all_fragment_item rows from ForumTopicTopThread entries. It uses the same layout as
 * the newest-thread list but hides the divider and shows a content line. Each bind sets the title,
 * the content, the pinned and essence badges, and the reply count. The author name and portrait
 * come from the static ForumAllMember.AllMap keyed by uid. updateList swaps the backing list and
 * leaves the redraw to the caller.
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
import com.velvaria.entity.ForumTopicTopThread;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.ArrayList;

public class ForumPostTopAdapter extends BaseAdapter {

	Context mContext;
	private ArrayList<ForumTopicTopThread> list = new ArrayList<ForumTopicTopThread>();
	

	public ForumPostTopAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Only swaps the list reference. notifyDataSetChanged has to be called separately, and a null
	 * list makes getCount throw.
	 */
	public void updateList(ArrayList<ForumTopicTopThread> data) {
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

		final ForumTopicTopThread data = list.get(position);
		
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
		
		// The layout is shared with another list that keeps the divider. Both visibilities are set
		// on every bind, so a row always matches this list's look.
		sh.listview_line.setVisibility(View.GONE);
		sh.forum_all_fragment_content.setVisibility(View.VISIBLE);
		
		sh.forum_all_fragment_title.setText(data.getTitle() + " ");
		// The content view is made visible above on every bind. It shows whatever getContent
		// returns.
		sh.forum_all_fragment_content.setText(data.getContent());
				
		
		// A badge is shown only when its flag string equals "1". A null flag throws before the try
		// block below, which does not catch it.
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
		
		// Name, reply count and portrait share one try block. A uid with no AllMap entry clears
		// the name and portrait, so a recycled row does not keep the previous row's values.
		try {
			// A null, empty or literal "null" reply value is shown as "0". An exception thrown
			// later in this block leaves this text already set.
			if (data.getReplies() == null || data.getReplies().equals("null")||data.getReplies().length() == 0) {
				sh.forum_all_fragment_reply.setText("0");
			} else  {
				sh.forum_all_fragment_reply.setText(data.getReplies()+ "");
			}
			if (ForumAllMember.AllMap.get(data.getUid()) == null) {
				sh.forum_all_fragment_uname.setText("");
				sh.forum_all_fragment_portrait.setImageDrawable(null);
			} else {
				// The name and the face path both come from the same AllMap entry. The image is
				// loaded with the portrait option.
				sh.forum_all_fragment_uname.setText(ForumAllMember.AllMap.get(data.getUid()).getUname());
				ImageUtils.loadIconImage(Tools.getPortraitIconOption(100), sh.forum_all_fragment_portrait, ForumAllMember.AllMap.get(data.getUid()).getFace(), null);
			}
		} catch (Exception e) {
		}
		
		return convertView;
	}

	/**
	 * Holder fields are filled by ViewUtils.inject. listview_line is the divider hidden for this
	 * list.
	 */
	class HotThreadsHolder {

		@ViewInject(R.id.forum_all_fragment_title)
		public TextView forum_all_fragment_title;
		
		@ViewInject(R.id.forum_all_fragment_reply)
		public TextView forum_all_fragment_reply;
		
		@ViewInject(R.id.forum_all_fragment_uname)
		public TextView forum_all_fragment_uname;
		
		@ViewInject(R.id.forum_all_fragment_content)
		public TextView forum_all_fragment_content;

		@ViewInject(R.id.forum_all_fragment_portrait)
		public ImageView forum_all_fragment_portrait;
		
		@ViewInject(R.id.listview_line)
		public TextView listview_line; 
		
		@ViewInject(R.id.img1)
		public ImageView img1;
		
		@ViewInject(R.id.img2)
		public ImageView img2;
		
		@ViewInject(R.id.img3)
		public ImageView img3;
	}

}
