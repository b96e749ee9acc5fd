/*
 * Callbacks invoked with a platform's sign-in result or with sign-up user info.
 */
package com.velvaria.sevices.login.third;

import cn.sharesdk.framework.Platform;

import java.util.HashMap;

public interface OnLoginListener {

	boolean onSignin(Platform platform, HashMap<String, Object> res);

	boolean onSignUp(UserInfo info);
}
