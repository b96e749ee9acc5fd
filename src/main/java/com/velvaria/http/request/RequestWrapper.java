package com.velvaria.http.request;

import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.velvaria.http.HttpListener;
import com.velvaria.http.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A Volley request made from an HttpRequest: GET parameters go in the query, POST ones in the
 * form. The outcome goes to the HttpListener on the main thread; subclasses turn the body into T.
 */
public abstract class RequestWrapper<T> extends Request<T> {

    private final HttpRequest request;
    private final HttpListener<T> listener;

    public RequestWrapper(HttpRequest request, final HttpListener<T> listener) {
        super(request.getMethod(), urlOf(request), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
        this.request = request;
        this.listener = listener;
        setShouldCache(false);
        setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1f));
    }

    private static String urlOf(HttpRequest request) {
        if (request.getMethod() != Method.GET || request.getParams().isEmpty()) {
            return request.getUrl();
        }
        Uri.Builder builder = Uri.parse(request.getUrl()).buildUpon();
        for (Map.Entry<String, String> entry : request.getParams().entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    @Override
    protected Map<String, String> getParams() {
        return request.getParams();
    }

    /** The body as text in the reply's charset (UTF-8 when it names none); "ParseError" if it can't be read. */
    protected String getResponseString(NetworkResponse response) {
        try {
            return new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return "ParseError";
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onSuccess(response);
        }
    }
}
