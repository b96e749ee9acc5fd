package com.zxy.tiny.callback;

/** Told on the main thread whether compressing succeeded and where the compressed file is. */
public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
