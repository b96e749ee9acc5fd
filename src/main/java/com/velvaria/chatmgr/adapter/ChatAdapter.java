package com.velvaria.chatmgr.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvaria.R;
import com.velvaria.chatmgr.constant.ChatMgrConstants;
import com.velvaria.chatmgr.model.ChatItem;
import com.velvaria.entity.UserData;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * The messages of one chat, oldest first: received ones on the left under the partner's name,
 * sent ones on the right. A picture shows as a picture; a voice message plays on tap through mping.
 */
public class ChatAdapter extends ArrayAdapter<ChatItem> {

	/** Plays the voice messages; the chat screen stops it when it closes. */
	public MediaPlayer mping = new MediaPlayer();

	private final String userName;
	private final String chatName;
	private final Map<String, UserData> userDataMap;

	public ChatAdapter(Context context, String userName, String chatName, Map<String, UserData> userDataMap) {
		super(context, R.layout.messaging_chat_item);
		this.userName = userName;
		this.chatName = chatName;
		this.userDataMap = userDataMap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.messaging_chat_item, parent, false);
		}
		final ChatItem item = getItem(position);
		boolean out = item.inOrOut == 1;
		TextView time = (TextView) convertView.findViewById(R.id.chat_item_time);
		TextView name = (TextView) convertView.findViewById(R.id.chat_item_name);
		TextView text = (TextView) convertView.findViewById(R.id.chat_item_text);
		ImageView picture = (ImageView) convertView.findViewById(R.id.chat_item_picture);

		time.setText(item.sendDate == null ? "" : item.sendDate);
		name.setText(out ? ChatMgrConstants.USER_NAME : partnerName(item));
		name.setGravity(out ? android.view.Gravity.END : android.view.Gravity.START);
		text.setGravity(out ? android.view.Gravity.END : android.view.Gravity.START);
		text.setBackgroundResource(out ? R.drawable.messaging_bubble_out : R.drawable.messaging_bubble_in);

		String msg = item.msg == null ? "" : item.msg;
		picture.setOnClickListener(null);
		text.setOnClickListener(null);
		if (msg.startsWith(ChatMgrConstants.SAVE_IMG_PATH) && new File(msg).exists()) {
			picture.setVisibility(View.VISIBLE);
			text.setVisibility(View.GONE);
			picture.setImageBitmap(BitmapFactory.decodeFile(msg));
		} else if (msg.startsWith(ChatMgrConstants.SAVE_SOUND_PATH)) {
			picture.setVisibility(View.GONE);
			text.setVisibility(View.VISIBLE);
			text.setText(R.string.messaging_voice_message);
			final String path = msg;
			text.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					play(path);
				}
			});
		} else {
			picture.setVisibility(View.GONE);
			text.setVisibility(View.VISIBLE);
			text.setText(msg);
		}
		return convertView;
	}

	private String partnerName(ChatItem item) {
		UserData user = userDataMap == null ? null : userDataMap.get(item.username);
		if (user != null && user.getNick_name() != null) {
			return user.getNick_name();
		}
		return chatName != null ? chatName : userName;
	}

	private void play(String path) {
		try {
			mping.reset();
			mping.setDataSource(path);
			mping.prepare();
			mping.start();
		} catch (IOException | IllegalStateException e) {
			e.printStackTrace();
		}
	}
}
