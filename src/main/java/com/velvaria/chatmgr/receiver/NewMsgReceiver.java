/*
 * Android broadcast receiver that chooses a branch by comparing each received intent's action with
 * "ChatNewMsg" and "conflict"; the action must be non-null, since equals is called on it.
 */
package com.velvaria.chatmgr.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NewMsgReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("ChatNewMsg")) {

			// 接受到新消息广播

		} else if (intent.getAction().equals("conflict")) {
			// 接受到被踢广播
		}
	}

}
