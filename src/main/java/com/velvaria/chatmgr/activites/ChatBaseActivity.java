/*
 * Base class for chat screens: it runs BaseActivity setup and then fixes the screen to portrait.
 * It also holds shared string keys for chat parameters and the new-message broadcast.
 */
package com.velvaria.chatmgr.activites;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.velvaria.ui.BaseActivity;

/**
 * 聊天activity基类
 * 
 */
public abstract class ChatBaseActivity extends BaseActivity {
	public static final String CHAT_PARAMS_KEY_SEND_RESOURCE = "imgData";
	public static final String CHAT_PARAMS_KEY_SEND_NICKNAME = "fromNickName";
	public static final String CHAT_PARAMS_KEY_BROADCAST_NEW_MSG = "ChatNewMsg";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Set after super.onCreate, so every subclass stays in portrait.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
}
