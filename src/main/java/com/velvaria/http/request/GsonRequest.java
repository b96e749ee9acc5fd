/*
 * Volley request that turns a response body into an object of type T with Gson. The Class
 * constructor is for plain types and the TypeToken constructor for generic types such as lists,
 * and each sets only its own field. The body text comes from the inherited getResponseString, and
 * HttpHeaderParser turns the headers into the cache entry.
 */
package com.velvaria.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvaria.http.HttpListener;
import com.velvaria.http.HttpRequest;

public class GsonRequest<T> extends RequestWrapper<T> {

    private Class<T> mClass;
    private TypeToken<T> mTypeToken;

    /**
     * One Gson instance is shared by every request of any type.
     */
    private static Gson mGson = new Gson();

    public GsonRequest(Class<T> clazz, HttpRequest request, HttpListener<T> listener) {
        super(request, listener);
        this.mClass = clazz;
    }

    public GsonRequest(TypeToken<T> typeToken, HttpRequest request, HttpListener<T> listener) {
        super(request, listener);
        this.mTypeToken = typeToken;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        // 解析数据完成后返回给调用者
        String result = getResponseString(response);
        // The literal body text ParseError is treated as a failure marker and becomes a Volley
        // ParseError instead of being parsed.
        if(result.equals("ParseError")){
            return Response.error(new ParseError());
        }else{
            // A null type token means the Class constructor was used, so the Class overload of
            // fromJson is chosen.
            return (mTypeToken == null) ? Response.success(mGson.fromJson(result, mClass), HttpHeaderParser.parseCacheHeaders(response)) :
                    Response.success(mGson.<T>fromJson(result, mTypeToken.getType()), HttpHeaderParser.parseCacheHeaders(response));

        }

    }
}
