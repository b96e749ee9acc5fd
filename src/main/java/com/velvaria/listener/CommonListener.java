package com.velvaria.listener;

import java.util.Map;

/**
 * A general result callback: the outcome comes as a map whose keys the sender and the receiver
 * agree on (for a share, "oper_key" and "platform").
 */
public interface CommonListener {
    void onResult(Map<String, Object> params);
}
