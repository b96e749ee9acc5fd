package app.core.net;

import android.os.Handler;

import java.util.Map;

/**
 * The comment, like and delete requests of the question pages, sent like HttpRequest.requestData
 * to the app root.
 */
public class RequestManager {

    public static void requestData(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, String tag, boolean isCache) {
        HttpRequest.requestData(params, path, method, handler, successWhat, tag, isCache);
    }
}
