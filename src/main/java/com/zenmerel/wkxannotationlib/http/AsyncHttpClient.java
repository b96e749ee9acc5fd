/*
 * Turns a url and its RequestParams into an OkHttp request, enqueues it and reports start,
 * progress, success and failure to an AsyncHttpResponseHandler. Each call stays in calls from
 * creation until its callback runs, so cancelRequests can reach every unfinished one and the
 * delivery methods can drop the results of cancelled ones. A POST body is an empty form without
 * params, a url-encoded form for plain params, and a multipart body wrapped in ProgressBody when
 * files are present. sendRequest and newCall are protected, so a subclass can run requests another
 * way while reusing tracking and delivery.
 */
package com.zenmerel.wkxannotationlib.http;

import android.content.Context;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Sends GET and POST requests over OkHttp in the background and reports to an
 * AsyncHttpResponseHandler. A POST with files is sent multipart, with upload progress.
 */
public class AsyncHttpClient {

    /**
     * One OkHttpClient shared by all instances; setCookieStore derives a new client from it rather
     * than changing it.
     */
    private static final OkHttpClient SHARED = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Each request uses the client set at the moment it is created, so setCookieStore must come
     * first to cover a request.
     */
    private OkHttpClient client = SHARED;

    /** The calls of this client that are not finished, for cancelRequests. */
    private final List<Call> calls = new ArrayList<Call>();

    public AsyncHttpClient() {
    }

    /** Keeps and sends the cookies of the store with this client's requests. */
    public void setCookieStore(PersistentCookieStore cookieStore) {
        // newBuilder() keeps the shared connection pool and dispatcher and adds the cookie jar.
        client = client.newBuilder().cookieJar(cookieStore).build();
    }

    public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        String full = url;
        if (params != null) {
            String query = params.getParamString();
            if (query.length() > 0) {
                // Appends with & when the url already has a query, e.g. "list?page=1" plus
                // "size=20" gives "list?page=1&size=20".
                full = url + (url.contains("?") ? "&" : "?") + query;
            }
        }
        sendRequest(new Request.Builder().url(full).get().build(), responseHandler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        // The handler goes into the body only to receive upload progress.
        RequestBody body = buildBody(params, responseHandler);
        sendRequest(new Request.Builder().url(url).post(body).build(), responseHandler);
    }

    /** Cancels this client's requests that have not finished; their handlers hear nothing more. */
    public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
        // Guarded because OkHttp callback threads remove calls from the same list; a cancelled
        // call's callback later sees isCanceled() and returns without calling the handler.
        synchronized (calls) {
            for (Call call : calls) {
                call.cancel();
            }
            calls.clear();
        }
    }

    private RequestBody buildBody(RequestParams params, AsyncHttpResponseHandler responseHandler) {
        if (params == null) {
            // An empty form keeps a POST without params valid, since OkHttp's post() needs a
            // non-null body.
            return new FormBody.Builder().build();
        }
        if (!params.hasFiles()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
                form.add(entry.getKey(), entry.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.urlParams.entrySet()) {
            multipart.addFormDataPart(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, File> entry : params.fileParams) {
            File file = entry.getValue();
            // Each file part carries the file's own name and a generic binary type, whatever its
            // extension.
            multipart.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        // Only multipart bodies report progress; plain forms are sent without the wrapper.
        return new ProgressBody(multipart.build(), responseHandler);
    }

    /** Enqueues the request; LynSyncHttpClient runs it on the calling thread instead. */
    protected void sendRequest(Request request, final AsyncHttpResponseHandler responseHandler) {
        final Call call = client.newCall(request);
        // Recorded before enqueue so that a cancelRequests call made in between still reaches it.
        track(call);
        if (responseHandler != null) {
            responseHandler.sendStartMessage();
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliverFailure(c, e, responseHandler);
            }

            @Override
            public void onResponse(Call c, Response response) {
                deliverResponse(c, response, responseHandler);
            }
        });
    }

    /**
     * Creates and records a call without running it; whoever runs it must hand the outcome to
     * deliverFailure or deliverResponse, or it stays in the list.
     */
    protected Call newCall(Request request) {
        Call call = client.newCall(request);
        track(call);
        return call;
    }

    private void track(Call call) {
        synchronized (calls) {
            calls.add(call);
        }
    }

    private void untrack(Call call) {
        synchronized (calls) {
            calls.remove(call);
        }
    }

    void deliverFailure(Call call, IOException e, AsyncHttpResponseHandler responseHandler) {
        untrack(call);
        // Cancelled calls also arrive here as failures and are dropped without notice.
        if (call.isCanceled() || responseHandler == null) {
            return;
        }
        responseHandler.sendFailureMessage(e, null);
    }

    void deliverResponse(Call call, Response response, AsyncHttpResponseHandler responseHandler) {
        untrack(call);
        try {
            // The body is read completely before the cancel check, and the finally block closes
            // the response on every path.
            String content = response.body() == null ? null : response.body().string();
            if (call.isCanceled() || responseHandler == null) {
                return;
            }
            if (response.isSuccessful()) {
                responseHandler.sendSuccessMessage(response.code(), toHeaders(response.headers()), content);
            } else {
                // A non-2xx status is a failure, e.g. "HTTP 404", passed along with the body text.
                responseHandler.sendFailureMessage(new IOException("HTTP " + response.code()), content);
            }
        } catch (IOException e) {
            if (!call.isCanceled() && responseHandler != null) {
                responseHandler.sendFailureMessage(e, null);
            }
        } finally {
            response.close();
        }
    }

    /**
     * Copies OkHttp headers into Apache Header objects in order, keeping repeated names as
     * separate entries.
     */
    private static Header[] toHeaders(Headers headers) {
        Header[] result = new Header[headers.size()];
        for (int i = 0; i < headers.size(); i++) {
            result[i] = new BasicHeader(headers.name(i), headers.value(i));
        }
        return result;
    }

    /** Counts the bytes written of a multipart body and reports them as progress. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody delegate;
        private final AsyncHttpResponseHandler handler;

        ProgressBody(RequestBody delegate, AsyncHttpResponseHandler handler) {
            this.delegate = delegate;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            final long start = System.currentTimeMillis();
            Sink counting = new ForwardingSink(sink) {
                long written;
                long lastReport;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    long now = System.currentTimeMillis();
                    // Reports at most every 100 ms, plus once when the last byte is written;
                    // lastReport starts at 0, so the first write always reports.
                    if (handler != null && (now - lastReport >= 100 || written == total)) {
                        lastReport = now;
                        // Speed in bytes per second, e.g. 500000 bytes after 250 ms gives 2000000;
                        // elapsed is at least 1 ms, so there is no division by zero.
                        long elapsed = Math.max(1, now - start);
                        handler.sendProgressMessage(total, written, written * 1000 / elapsed);
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            // Flushing pushes the buffered tail through the counting sink before writeTo returns,
            // so the final count is reported.
            buffered.flush();
        }
    }
}
