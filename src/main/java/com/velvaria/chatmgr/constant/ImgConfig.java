package com.velvaria.chatmgr.constant;

import android.widget.ImageView;

import com.velvaria.R;

/**
 * Head pictures of the chat.
 */
public class ImgConfig {

	/** Shows the default head picture of a chat user who has none of their own. */
	public static void showHeadImg(String userName, ImageView view) {
		if (view != null) {
			view.setImageResource(R.drawable.messaging_default_head);
		}
	}
}
