package com.velvaria.thirdparty.share.auth;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;

/**
 * The outcome of a platform authorisation started by ShareManager.
 */
public interface ShareAuthListener {

    boolean onComplete(Platform platform, HashMap<String, Object> res);

    boolean onError(ShareError error);
}
