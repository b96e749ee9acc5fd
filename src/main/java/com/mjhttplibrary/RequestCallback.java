package com.mjhttplibrary;

/**
 * Receives the outcome of a request: the parsed reply with the request's URL, or a failure text
 * when no reply could be had.
 */
public interface RequestCallback<T> {

    void onSuccess(T result, String url);

    void onFailure(String errorMsg);
}
