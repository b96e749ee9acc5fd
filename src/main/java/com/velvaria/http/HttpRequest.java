package com.velvaria.http;

import com.android.volley.Request;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What HttpClient sends: the URL, the method (Volley's Request.Method: 0 GET, 1 POST) and the
 * parameters, which go in the query for GET and in the form for POST.
 */
public class HttpRequest {

    private final String url;
    private final int method;
    private final Map<String, String> params;

    private HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.params = builder.params;
    }

    public String getUrl() {
        return url;
    }

    public int getMethod() {
        return method;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static class Builder {
        private final String url;
        private int method = Request.Method.GET;
        private final Map<String, String> params = new LinkedHashMap<String, String>();

        public Builder(String url) {
            this.url = url;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        /** Adds the entries of map as text; a null map or a null key or value adds nothing. */
        public Builder addParam(Map<?, ?> map) {
            if (map != null) {
                for (Map.Entry<?, ?> entry : map.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        params.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
            }
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
