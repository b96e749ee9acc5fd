package com.velvaria.logic.account.thirdparty;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * The outcome of a third-party sign-in started by ThirdPartyLoginHelper.
 */
public interface ThirdPartyLoginCallback {

    /** The platform returned the signed-in user's info; its data is in platform.getDb(). */
    boolean onComplete(Platform platform, HashMap<String, Object> res);

    boolean onUserInfo(ThirdPartyUser thirdPartyUser);
}
