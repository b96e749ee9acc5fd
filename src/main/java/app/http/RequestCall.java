package app.http;

import android.content.Context;

import com.mjhttplibrary.RequestCallback;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Runs one Retrofit call in the background and hands the outcome to the callback on the main
 * thread. A cancelled call reports nothing.
 */
public class RequestCall<T> {

    /** The screen that made the request; held weakly so a pending call does not keep it. */
    private final WeakReference<Context> contextRef;
    private final Call<T> call;

    public RequestCall(WeakReference<Context> contextRef, Call<T> call) {
        this.contextRef = contextRef;
        this.call = call;
    }

    public void enqueue(final RequestCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                if (c.isCanceled() || callback == null) {
                    return;
                }
                String url = c.request().url().toString();
                T body = response.body();
                if (response.isSuccessful() && body != null) {
                    callback.onSuccess(body, url);
                } else {
                    callback.onFailure("HTTP " + response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                if (c.isCanceled() || callback == null) {
                    return;
                }
                callback.onFailure(t.getMessage() == null ? t.toString() : t.getMessage());
            }
        });
    }

    /** Same as enqueue: the call runs in the background and the callback on the main thread. */
    public void execute(RequestCallback<T> callback) {
        enqueue(callback);
    }
}
