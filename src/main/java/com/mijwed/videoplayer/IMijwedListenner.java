package com.mijwed.videoplayer;

import java.util.Map;

/**
 * Told of the player's state changes: content.get("params") is "start", "pause" or "restart".
 */
public interface IMijwedListenner {
    void videoCallBack(Map<String, Object> content);
}
