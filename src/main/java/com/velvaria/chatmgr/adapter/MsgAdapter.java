package com.velvaria.chatmgr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.chatmgr.constant.ImgConfig;
import com.velvaria.chatmgr.dao.NewMsgDbHelper;
import com.velvaria.chatmgr.model.ChatItem;
import com.velvaria.entity.UserData;
import com.velvaria.utils.ImageLoader2;

import java.util.HashMap;
import java.util.Map;

/**
 * The recent chats: one row a chat partner, with the name (the user's nick name when known), the
 * last message and its time, and the count of unread messages.
 */
public class MsgAdapter extends ArrayAdapter<ChatItem> {

	private final Map<String, UserData> userDataMap;

	public MsgAdapter(Context context) {
		this(context, new HashMap<String, UserData>());
	}

	public MsgAdapter(Context context, Map<String, UserData> userDataMap) {
		super(context, R.layout.messaging_msg_item);
		this.userDataMap = userDataMap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.messaging_msg_item, parent, false);
		}
		ChatItem item = getItem(position);
		ImageView head = (ImageView) convertView.findViewById(R.id.msg_item_head);
		TextView name = (TextView) convertView.findViewById(R.id.msg_item_name);
		TextView content = (TextView) convertView.findViewById(R.id.msg_item_content);
		TextView time = (TextView) convertView.findViewById(R.id.msg_item_time);
		TextView count = (TextView) convertView.findViewById(R.id.msg_item_count);

		UserData user = userDataMap == null ? null : userDataMap.get(item.getUsername());
		name.setText(user != null && user.getNick_name() != null ? user.getNick_name() : item.getChatName());
		content.setText(item.msg == null ? "" : item.msg);
		time.setText(item.sendDate == null ? "" : item.sendDate);
		String face = user != null ? user.getFace()
				: item.getWeddingPlaner() != null ? item.getWeddingPlaner().getIcon() : null;
		if (face != null && face.length() > 0) {
			ImageLoader2.displayImage(face, head);
		} else {
			ImgConfig.showHeadImg(item.getUsername(), head);
		}
		int unread = NewMsgDbHelper.getInstance(getContext()).getMsgCount(item.getUsername());
		count.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
		count.setText(String.valueOf(unread));
		return convertView;
	}
}
