/*
 * Checks for a stored chat user token and returns whether one exists. When it is missing, it also
 * opens the login screen, marked as a relogin and started as a new task from the application
 * context, before returning false.
 */
package com.velvaria.chatmgr.util;

import android.content.Intent;

import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.login.LoginActivity;
import com.velvaria.utils.StringUtil;
import app.util.UserManager;

public class ChatMgrUtil {
	public static boolean checkChatUserLogined() {
		boolean loginState = true;
		if (StringUtil.isEmpty(UserManager.getUserToken())) {
			loginState = false;
			Intent intent = new Intent();
			intent.putExtra("isRelogin", true);
			// The application context is not an activity, so Android requires the new-task flag to
			// start an activity from it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setClass(GaudetenetApplication.getContext(),
					LoginActivity.class);
			GaudetenetApplication.getContext().startActivity(intent);
		}
		return loginState;
	}
}
