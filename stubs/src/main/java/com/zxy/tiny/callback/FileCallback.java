// Small replacement of zxy's Tiny image compressor (com.zxy.tiny), written from the app's callers: only the members they use.
package com.zxy.tiny.callback;

/** Told on the main thread whether compressing succeeded and where the compressed file is. */
public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
