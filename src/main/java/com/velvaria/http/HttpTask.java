package com.velvaria.http;

import android.os.Handler;

/**
 * The name the request tasks of the app's other version extend: the same request, parse and
 * handler message as HttpDataConnet.
 */
public abstract class HttpTask extends HttpDataConnet {

    public HttpTask(Handler handler, int httpCmd) {
        super(handler, httpCmd);
    }
}
