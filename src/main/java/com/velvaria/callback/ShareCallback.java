package com.velvaria.callback;

import java.util.Map;

/**
 * General callback that hands its result over as one map.
 */
public interface ShareCallback {

	void callBack(Map<String, Object> data);
}
