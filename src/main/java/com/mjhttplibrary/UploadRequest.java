/*
 * Wraps another request body, hands on its type and length, and counts the bytes as they pass
 * through writeTo.
 */
package com.mjhttplibrary;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * The body of an upload, which tells the callback how many bytes have been written.
 */
public class UploadRequest<T> extends RequestBody {

    private final RequestBody body;
    private final UploadCallback<T> callback;

    public UploadRequest(RequestBody body, UploadCallback<T> callback) {
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The total is the wrapped body's length, which OkHttp defines as -1 when unknown, so
        // progress is then reported against -1.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are counted after they reach the real sink; for example, a 10,000-byte
                // body written in chunks of 8,192 and 1,808 reports (10000, 8192) and then (10000,
                // 10000).
                super.write(source, byteCount);
                written += byteCount;
                if (callback != null) {
                    callback.onProgress(total, written);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        body.writeTo(buffered);
        // Flushing pushes what the Okio buffer still holds through the counting sink; without it,
        // the tail of the body and its last progress call would be lost.
        buffered.flush();
    }
}
