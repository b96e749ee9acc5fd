package com.velvaria.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.velvaria.app.GaudetenetApplication;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.ApiEndpoints;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The handler-based requests of the screens. A request goes to ApiEndpoints.api6BaseUrl + path
 * (app.core.net.HttpRequest: ApiEndpoints.appBaseUrl + path), method 0 GET with the params as
 * query, 1 POST with them as a form, in the background, and its outcome comes back to the caller's
 * Handler:
 * <ul>
 * <li>a reply whose "error" is 0 (or that has no "error") as successWhat, msg.obj the body text;
 * with isCache the body is also kept in the "json_data_Cache" preferences under the tag;</li>
 * <li>a reply whose "error" is not 0 as failWhat, msg.obj the body text;</li>
 * <li>no usable reply (no connection, an HTTP error status, a body that is not JSON) as failWhat,
 * msg.obj the body text when there is one, else the reason.</li>
 * </ul>
 * The forms without a failWhat send failures as ERROR_WHAT (-1). The tag names the request for
 * cancel: a cancelled request sends nothing.
 */
public class ApiClient {

    /** The what of a failure for the callers that give no failure code. */
    public static final int ERROR_WHAT = -1;

    private static final int METHOD_POST = 1;

    private static final String CACHE_PREFS = "json_data_Cache";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** Sends the request; failures come back as failWhat. */
    public static void request(Map<String, ?> params, String path, int method, Handler handler,
                               int successWhat, int failWhat, String tag, boolean isCache) {
        requestAt(ApiEndpoints.api6BaseUrl, params, path, method, handler, successWhat, failWhat, tag, isCache);
    }

    /** The same request against another server root (app.core.net.HttpRequest uses the app root). */
    public static void requestAt(String baseUrl, Map<String, ?> params, String path, int method, Handler handler,
                                 int successWhat, int failWhat, String tag, boolean isCache) {
        Request.Builder builder = new Request.Builder().tag(tag == null ? "" : tag);
        String url = baseUrl + path;
        // the signed-in user goes with every call, as RetrofitWrapper sends it: some screens name no user themselves
        // (MarryTaskActivity's todo/list)
        String uid = app.core.util.StringUtils.getUid();
        boolean addUid = !uid.isEmpty() && (params == null || !params.containsKey("uid"));
        if (method == METHOD_POST) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        form.add(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            if (addUid) {
                form.add("uid", uid);
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                send(handler, failWhat, "bad url: " + url);
                return;
            }
            HttpUrl.Builder query = parsed.newBuilder();
            if (params != null) {
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        query.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            if (addUid) {
                query.addQueryParameter("uid", uid);
            }
            builder.url(query.build()).get();
        }
        CLIENT.newCall(builder.build()).enqueue(new ReplyCallback(handler, successWhat, failWhat, tag, isCache));
    }

    /** Sends the request; failures come back as ERROR_WHAT. */
    public static void request(Map<String, ?> params, String path, int method, Handler handler,
                               int successWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, ERROR_WHAT, tag, isCache);
    }

    // The screens of the app's versions call the same request under these names.

    public static void requestData(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void requestData(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, int failWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, failWhat, tag, isCache);
    }

    public static void requestDataHasError(Map<String, ?> params, String path, int method, Handler handler,
                                           int successWhat, int failWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, failWhat, tag, isCache);
    }

    public static void requestDataWithComplete(Map<String, ?> params, String path, int method, Handler handler,
                                               int successWhat, int failWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, failWhat, tag, isCache);
    }

    public static void requestWithFailure(Map<String, ?> params, String path, int method, Handler handler,
                                          int successWhat, int failWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, failWhat, tag, isCache);
    }

    public static void requestApi(Map<String, ?> params, String path, int method, Handler handler,
                                  int successWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void requestHtml(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void requestPost(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void post(Map<String, ?> params, String path, int method, Handler handler,
                            int successWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void post(Map<String, ?> params, String path, int method, Handler handler,
                            int successWhat, int failWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, failWhat, tag, isCache);
    }

    public static void sendRequest(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void sendRequest(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, int failWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, failWhat, tag, isCache);
    }

    public static void sendZhiboRequest(Map<String, ?> params, String path, int method, Handler handler,
                                        int successWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void submit(Map<String, ?> params, String path, int method, Handler handler,
                              int successWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void getRequest(Map<String, ?> params, String path, int method, Handler handler,
                                  int successWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, tag, isCache);
    }

    public static void postRequest(Map<String, ?> params, String path, int method, Handler handler,
                                   int successWhat, String tag, boolean isCache) {
        request(params, path, method, handler, successWhat, tag, isCache);
    }

    /** Cancels the unfinished requests made with the tag; they send nothing. */
    public static void cancel(String tag) {
        String key = tag == null ? "" : tag;
        for (Call call : CLIENT.dispatcher().queuedCalls()) {
            if (key.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : CLIENT.dispatcher().runningCalls()) {
            if (key.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static void cancelRequest(String tag) {
        cancel(tag);
    }

    public static void cancelRequests(String tag) {
        cancel(tag);
    }

    public static void cancelTag(String tag) {
        cancel(tag);
    }

    public static void cancelByTag(String tag) {
        cancel(tag);
    }

    /** A page that ends stops its requests. */
    public static void pageEnd(String tag) {
        cancel(tag);
    }

    /**
     * An analytics event of a page ("music_upload"). Analytics go to a vendor's cloud, which can't
     * be had here, so nothing is sent.
     */
    public static void reportEvent(String event) {
    }

    private static void send(Handler handler, int what, Object obj) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    private static class ReplyCallback implements Callback {
        private final Handler handler;
        private final int successWhat;
        private final int failWhat;
        private final String tag;
        private final boolean isCache;

        ReplyCallback(Handler handler, int successWhat, int failWhat, String tag, boolean isCache) {
            this.handler = handler;
            this.successWhat = successWhat;
            this.failWhat = failWhat;
            this.tag = tag;
            this.isCache = isCache;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            if (!call.isCanceled()) {
                send(handler, failWhat, e.getMessage() == null ? e.toString() : e.getMessage());
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            String body;
            try {
                body = response.body() == null ? "" : response.body().string();
            } catch (IOException e) {
                onFailure(call, e);
                return;
            } finally {
                response.close();
            }
            if (call.isCanceled()) {
                return;
            }
            if (!response.isSuccessful()) {
                send(handler, failWhat, body.length() > 0 ? body : "HTTP " + response.code());
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(body);
            } catch (Exception e) {
                send(handler, failWhat, body);
                return;
            }
            if (json.has("error") && !"0".equals(json.optString("error"))) {
                send(handler, failWhat, body);
                return;
            }
            if (isCache && tag != null && tag.length() > 0) {
                Context context = GaudetenetApplication.getAppContext();
                if (context != null) {
                    context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE).edit().putString(tag, body).apply();
                }
            }
            send(handler, successWhat, body);
        }
    }
}
