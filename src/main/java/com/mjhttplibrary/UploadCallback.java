package com.mjhttplibrary;

import retrofit2.Call;

/**
 * The callback of an upload. onProgress runs on the uploading thread as the body is written;
 * onSuccess (the parsed reply and the server's Date header) and onFailure run on the main thread.
 * T is read from the subclass's type argument to parse the reply.
 */
public abstract class UploadCallback<T> {

    public abstract void onSuccess(T result, String netTime);

    public abstract void onProgress(long total, long progress);

    public abstract void onFailure(Call<T> call, Throwable t);
}
