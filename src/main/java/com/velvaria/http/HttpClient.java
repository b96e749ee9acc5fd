package com.velvaria.http;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.velvaria.http.request.RequestWrapper;

import java.io.File;

/**
 * The Volley queue of BaseRequest: sends an HttpRequest in the background and hands the body text
 * to the listener on the main thread. Requests carry a tag so that a page can cancel its own.
 */
public class HttpClient {

    private static HttpClient instance;

    private final RequestQueue queue;

    private HttpClient(Context context) {
        // Built from its parts: Volley.newRequestQueue also names the Apache HTTP stack of old
        // Android versions, which is not there to load on newer ones.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
        queue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient(context);
        }
        return instance;
    }

    public void request(HttpRequest request, HttpListener<String> listener, String tag) {
        RequestWrapper<String> wrapper = new RequestWrapper<String>(request, listener) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return Response.success(getResponseString(response), HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        wrapper.setTag(tag == null ? "" : tag);
        queue.add(wrapper);
    }

    /** Cancels the unfinished requests with the tag; their listeners hear nothing. */
    public void cancelRequest(String tag) {
        queue.cancelAll(tag == null ? "" : tag);
    }
}
