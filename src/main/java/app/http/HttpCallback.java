package app.http;

import com.mjhttplibrary.RequestCallback;

/**
 * The callback of a RequestCall, run on the main thread: onSuccess with the parsed reply (whose
 * error field the caller checks) and the request's URL, or onFailure when there was no usable
 * reply (no connection, an HTTP error status, a body that does not parse).
 */
public abstract class HttpCallback<T> implements RequestCallback<T> {

    @Override
    public abstract void onSuccess(T result, String url);

    @Override
    public abstract void onFailure(String errorMsg);
}
