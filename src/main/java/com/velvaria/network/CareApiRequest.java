package com.velvaria.network;

import android.os.Handler;

import java.util.Map;

import app.core.net.HttpRequest;

/**
 * The follow ("zhibo/care") and version check requests of some screens, sent like
 * HttpRequest.requestData to the app root.
 */
public class CareApiRequest {

    public static void sendRequest(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, String tag, boolean isCache) {
        HttpRequest.requestData(params, path, method, handler, successWhat, tag, isCache);
    }
}
