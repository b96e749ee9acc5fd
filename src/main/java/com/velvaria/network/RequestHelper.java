package com.velvaria.network;

import android.os.Handler;

import java.util.Map;

import app.core.net.HttpRequest;

/**
 * The handler-based requests under the name some screens use: request and requestWithFailure go
 * to the pages of ApiClient, the requestData forms to the app root of HttpRequest. Replies come
 * back as ApiClient describes.
 */
public class RequestHelper {

    public static void request(Map<String, ?> params, String path, int method, Handler handler,
                               int successWhat, String tag, boolean isCache) {
        ApiClient.request(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void requestWithFailure(Map<String, ?> params, String path, int method, Handler handler,
                                          int successWhat, int failWhat, String tag, boolean isCache) {
        ApiClient.request(params, path, method, handler, successWhat, failWhat, tag, isCache);
    }

    public static void requestData(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, String tag, boolean isCache) {
        HttpRequest.requestData(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void requestData2(Map<String, ?> params, String path, int method, Handler handler,
                                    int successWhat, String tag, boolean isCache) {
        HttpRequest.requestData2(params, path, method, handler, successWhat, tag, isCache);
    }

    /** The same request; this layer shows no toast in any case. */
    public static void requestDataNoToast(Map<String, ?> params, String path, int method, Handler handler,
                                          int successWhat, String tag, boolean isCache) {
        HttpRequest.requestData(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void requestDataHasError(Map<String, ?> params, String path, int method, Handler handler,
                                           int successWhat, int failWhat, String tag, boolean isCache) {
        HttpRequest.requestDataHasError(params, path, method, handler, successWhat, failWhat, tag, isCache);
    }

    public static void cancelRequest(String tag) {
        ApiClient.cancel(tag);
    }
}
