package app.callback.manager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.http.HttpCallback;
import app.http.request.ShareResultRequest;

/**
 * Sends the "share finished" receipt (ShareResultRequest) for the screen that shared, and hands
 * the reply to the callback registered for it. A screen that goes away removes its callback by
 * tag, so a late reply reaches nobody.
 */
public class ShareManager {

    /** The tag that register files its callback under. */
    private static final String SHARE_TAG = "shareCall";

    private static ShareManager instance;

    private final Context context;
    private final Map<String, HttpCallback<String>> callbacks = new HashMap<String, HttpCallback<String>>();

    private ShareManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ShareManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManager(context);
        }
        return instance;
    }

    /** Sends the share receipt; the reply goes to callback unless it is removed first. */
    public void register(HttpCallback<String> callback) {
        callbacks.put(SHARE_TAG, callback);
        ShareResultRequest.with(context).send(new HttpCallback<String>() {
            @Override
            public void onSuccess(String response, String path) {
                HttpCallback<String> target = callbacks.remove(SHARE_TAG);
                if (target != null) {
                    target.onSuccess(response, path);
                }
            }

            @Override
            public void onFailure(String errorResponse) {
                HttpCallback<String> target = callbacks.remove(SHARE_TAG);
                if (target != null) {
                    target.onFailure(errorResponse);
                }
            }
        });
    }

    public void removeCallback(String tag) {
        callbacks.remove(tag);
    }
}
