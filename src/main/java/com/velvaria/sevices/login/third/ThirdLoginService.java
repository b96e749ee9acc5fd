/*
 * Bridges ShareSDK platform callbacks to an OnLoginListener. authorize registers this object on a
 * platform and requests user info, and only user-info results are forwarded or prompted.
 * setOnLoginListener must be called before a user-info completion arrives, because onComplete
 * calls the listener without a null check.
 */
package com.velvaria.sevices.login.third;
import com.velvaria.utils.Tools;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

public class ThirdLoginService implements PlatformActionListener {

	private OnLoginListener signupListener;

	public void setOnLoginListener(OnLoginListener listener) {

		signupListener = listener;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		if (action == Platform.ACTION_USER_INFOR) {
			// The boolean returned by onSignin is ignored.
			signupListener.onSignin(platform, res);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			Tools.showPrompt("登录失败", 1);
		}
		// The stack trace is printed for every action, not only user-info requests.
		t.printStackTrace();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			Tools.showPrompt("登录取消", 1);
		}
	}

	public void authorize(Platform plat) {
		plat.setPlatformActionListener(this);
		plat.SSOSetting(false);
		plat.showUser(null);
	}

}
