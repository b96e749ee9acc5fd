/*
 * Shows questions with avatar, nickname, date and text, each followed by a reply block under a
 * fixed label that holds the quoted reply's avatar and content. Rows are inflated through the
 * annotation library and reused through a holder tag.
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
import com.velvaria.entity.StraightQestionReply;
import com.velvaria.utils.ImageUtils;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.zenmerel.wkxannotationlib.view.ViewUtils;
import com.zenmerel.wkxannotationlib.view.annotation.ViewInject;

import java.util.List;

public class StraightQuestionReplyAdapter extends BaseAdapter {
	/**
	 * Kept by reference, so getCount and getView read the caller's list as it changes.
	 */
	private List<StraightQestionReply> straightQestionReplies;
	private Context mContext;


	public StraightQuestionReplyAdapter(List<StraightQestionReply> straightQestionReplies,
			Context mContext) {
		this.straightQestionReplies= straightQestionReplies;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		return straightQestionReplies.size();
	}

	@Override
	public Object getItem(int arg0) {
		return straightQestionReplies.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		final int position = arg0;
		MyHolder holder;
		if (convertView == null) {
			holder = new MyHolder();
			convertView = Utils.LoadXmlView(mContext,
					R.layout.straight_question_reply_items);
			ViewUtils.inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (MyHolder) convertView.getTag();
		}
		StraightQestionReply item = straightQestionReplies.get(position);
		// Avatars here load with the photo display options rather than the icon options.
		ImageUtils.loadIconImage(Tools.getPhotoOption(), holder.image, item.getFace(), null);
		holder.name.setText(item.getNick_name());
		holder.date.setText(item.getDateline());
		holder.content.setText(item.getContent());
		// The reply avatar and text come from the item's quoted reply; a question not yet answered
		// has none and shows an empty reply.
		StraightQestionReply reply = item.getQutoe() != null ? item.getQutoe() : new StraightQestionReply();
		// Both reply views are set on every bind, so a recycled row never keeps an earlier
		// question's reply.
		ImageUtils.loadIconImage(Tools.getPhotoOption(), holder.imageReply, reply.getFace(), null);
		// The label is fixed text and is the same for every reply.
		holder.nameReply.setText("喜仔 回复:");
		holder.contentReply.setText(reply.getContent());

		
		return convertView;
	}
	class MyHolder {
		@ViewInject(R.id.logo)
		ImageView image;
		@ViewInject(R.id.logo_reply)
		ImageView imageReply;
		@ViewInject(R.id.name)
		TextView name;
		@ViewInject(R.id.name_reply)
		TextView nameReply;
		@ViewInject(R.id.date)
		TextView date;
		@ViewInject(R.id.content)
		TextView content;
		@ViewInject(R.id.content_reply)
		TextView contentReply;
		
		
	}

}
