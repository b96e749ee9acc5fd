package app.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The callback of a file upload sent straight through Retrofit: onSuccess with the parsed reply
 * and the request's URL, or onFailure when there was no usable reply. A cancelled upload reports
 * nothing.
 */
public abstract class HttpFileCallback<T> implements Callback<T> {

    public abstract void onSuccess(T result, String url);

    public abstract void onFailure(String errorMsg);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (call.isCanceled()) {
            return;
        }
        T body = response.body();
        if (response.isSuccessful() && body != null) {
            onSuccess(body, call.request().url().toString());
        } else {
            onFailure("HTTP " + response.code() + " " + response.message());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        onFailure(t.getMessage() == null ? t.toString() : t.getMessage());
    }
}
