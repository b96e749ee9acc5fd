package app.http;

import android.content.Context;

import com.mjhttplibrary.RequestCallback;

import org.json.JSONObject;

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
                if (response.isSuccessful() && (body != null || answersNoBody(c))) {
                    callback.onSuccess(body, url);
                } else {
                    callback.onFailure(errorText(response));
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

    /** A Call<Void> (log-out, account cancelling) reads no body: Retrofit gives it null on success. */
    private static boolean answersNoBody(Call<?> c) {
        retrofit2.Invocation invocation = c.request().tag(retrofit2.Invocation.class);
        return invocation != null && invocation.method().getGenericReturnType() instanceof java.lang.reflect.ParameterizedType
                && ((java.lang.reflect.ParameterizedType) invocation.method().getGenericReturnType())
                        .getActualTypeArguments()[0] == Void.class;
    }

    /** The server's "message" from an error reply's envelope, else the HTTP status. */
    private static String errorText(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                String message = new JSONObject(response.errorBody().string()).optString("message");
                if (message.length() > 0) {
                    return message;
                }
            }
        } catch (Exception e) {
            // not an envelope: fall back to the status
        }
        return "HTTP " + response.code() + " " + response.message();
    }

    /** Same as enqueue: the call runs in the background and the callback on the main thread. */
    public void execute(RequestCallback<T> callback) {
        enqueue(callback);
    }
}
