package app.core.net;

import android.os.Handler;

import com.velvaria.network.ApiClient;

import java.util.Map;

import app.util.ApiEndpoints;

/**
 * The handler-based requests of the app's newer pages ("zhibo/care", "todo/add", "shuo/homepage"
 * ...), sent to ApiEndpoints.appBaseUrl + path. Replies come back as ApiClient describes: the body
 * text as successWhat when its "error" is 0, else failWhat (ApiClient.ERROR_WHAT when the caller
 * gives none); the tag cancels.
 */
public class HttpRequest {

    public static void requestData(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, int failWhat, String tag, boolean isCache) {
        ApiClient.requestAt(ApiEndpoints.appBaseUrl, params, path, method, handler, successWhat, failWhat, tag, isCache);
    }

    public static void requestData(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, String tag, boolean isCache) {
        requestData(params, path, method, handler, successWhat, ApiClient.ERROR_WHAT, tag, isCache);
    }

    public static void requestData(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, int failWhat, String tag) {
        requestData(params, path, method, handler, successWhat, failWhat, tag, false);
    }

    public static void requestData2(Map<String, ?> params, String path, int method, Handler handler,
                                    int successWhat, String tag, boolean isCache) {
        requestData(params, path, method, handler, successWhat, ApiClient.ERROR_WHAT, tag, isCache);
    }

    public static void requestDataHasError(Map<String, ?> params, String path, int method, Handler handler,
                                           int successWhat, int failWhat, String tag, boolean isCache) {
        requestData(params, path, method, handler, successWhat, failWhat, tag, isCache);
    }

    public static void requestDataHasError(Map<String, ?> params, String path, int method, Handler handler,
                                           int successWhat, int failWhat, String tag) {
        requestData(params, path, method, handler, successWhat, failWhat, tag, false);
    }

    public static void request(Map<String, ?> params, String path, int method, Handler handler,
                               int successWhat, String tag, boolean isCache) {
        requestData(params, path, method, handler, successWhat, ApiClient.ERROR_WHAT, tag, isCache);
    }

    /** Cancels the unfinished requests made with the tag; they send nothing. */
    public static void cancelRequest(String tag) {
        ApiClient.cancel(tag);
    }
}
