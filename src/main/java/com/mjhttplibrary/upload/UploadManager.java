/*
 * Sends an UploadRequest as the POST body through a Retrofit service made from RetrofitWrapper's
 * instance, then turns the reply text into the type named by the callback's own type argument. The
 * target type is worked out before the call is queued. The reply is read as one whole string. A
 * cancelled call reports nothing to the callback.
 */
package com.mjhttplibrary.upload;

import android.content.Context;

import com.google.gson.Gson;
import com.mjhttplibrary.UploadCallback;
import com.mjhttplibrary.UploadRequest;
import com.velvaria.utils.Constants;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import app.http.RetrofitWrapper;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Posts upload forms to the server's upload page (Constants.HTTPHOST + "upload-uploadfile.html")
 * and parses the reply into the callback's type.
 */
public class UploadManager {

    private static final String UPLOAD_PATH = "upload-uploadfile.html";

    interface UploadService {
        @POST
        Call<ResponseBody> upload(@Url String url, @Body RequestBody body);
    }

    private static UploadManager instance;

    private final UploadService service;

    private UploadManager() {
        service = RetrofitWrapper.getInstance().create(UploadService.class);
    }

    public static synchronized UploadManager getInstance(Context context) {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> void upload(UploadRequest<T> request, final UploadCallback<T> callback) {
        // The type is resolved once, up front; for example, new
        // UploadCallback<MJBaseHttpResult<String>>() {} gives MJBaseHttpResult<String>, and a
        // String callback gives String.
        final Type type = replyType(callback);
        service.upload(Constants.HTTPHOST + UPLOAD_PATH, request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (call.isCanceled()) {
                    return;
                }
                try {
                    // A non-2xx status or a missing body becomes an IOException, so it takes the
                    // same failure path as a parse error.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new java.io.IOException("HTTP " + response.code() + " " + response.message());
                    }
                    String text = response.body().string();
                    // String replies skip Gson and hand over the raw text.
                    T result = type == String.class ? (T) text : (T) new Gson().fromJson(text, type);
                    // The second argument is the server's Date header, or null when the reply has
                    // none.
                    callback.onSuccess(result, response.headers().get("Date"));
                } catch (Exception e) {
                    // The cast only changes the call's generic type label; an exception thrown
                    // inside onSuccess also lands here.
                    callback.onFailure((Call<T>) (Call<?>) call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!call.isCanceled()) {
                    callback.onFailure((Call<T>) (Call<?>) call, t);
                }
            }
        });
    }

    /** The T of an anonymous UploadCallback<T> subclass; String when it can't be read. */
    private static Type replyType(Object callback) {
        // Walks up from the callback's class until it finds a superclass written as
        // UploadCallback<X>, so an anonymous subclass of a named subclass still resolves.
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == UploadCallback.class) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        // A raw subclass with no type argument falls back to String, so the reply text is passed
        // on unparsed.
        return String.class;
    }
}
