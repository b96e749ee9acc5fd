package com.zenmerel.wkxannotationlib.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;

/**
 * Receives the outcome of an AsyncHttpClient request. When it is made on a thread with a Looper
 * (the main thread), the callbacks run on that thread; otherwise they run on the thread that made
 * the request.
 */
public class AsyncHttpResponseHandler {

    private final Handler handler;

    public AsyncHttpResponseHandler() {
        Looper looper = Looper.myLooper();
        handler = looper == null ? null : new Handler(looper);
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    /** The server answered with a 2xx status; content is the body as text. */
    public void onSuccess(int statusCode, Header[] headers, String content) {
    }

    /** No answer, or a non-2xx one (then content is its body, else null). */
    public void onFailure(Throwable error, String content) {
    }

    /** Upload progress: bytes in all, bytes so far, and bytes per second. */
    public void onProgress(long totalSize, long currentSize, long speed) {
    }

    private void post(Runnable r) {
        if (handler == null) {
            r.run();
        } else {
            handler.post(r);
        }
    }

    void sendStartMessage() {
        post(new Runnable() {
            @Override
            public void run() {
                onStart();
            }
        });
    }

    void sendSuccessMessage(final int statusCode, final Header[] headers, final String content) {
        post(new Runnable() {
            @Override
            public void run() {
                onSuccess(statusCode, headers, content);
                onFinish();
            }
        });
    }

    void sendFailureMessage(final Throwable error, final String content) {
        post(new Runnable() {
            @Override
            public void run() {
                onFailure(error, content);
                onFinish();
            }
        });
    }

    void sendProgressMessage(final long totalSize, final long currentSize, final long speed) {
        post(new Runnable() {
            @Override
            public void run() {
                onProgress(totalSize, currentSize, speed);
            }
        });
    }
}
