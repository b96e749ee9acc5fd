package com.velvaria.network;

import android.os.Handler;

import java.util.Map;

import app.core.net.HttpRequest;

/**
 * The search and follow requests of the user search page, sent like HttpRequest to the app root.
 */
public class RequestClient {

    public static void requestData(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, String tag, boolean isCache) {
        HttpRequest.requestData(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void requestData2(Map<String, ?> params, String path, int method, Handler handler,
                                    int successWhat, String tag, boolean isCache) {
        HttpRequest.requestData2(params, path, method, handler, successWhat, tag, isCache);
    }
}
