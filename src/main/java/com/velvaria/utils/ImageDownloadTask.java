package com.velvaria.utils;

import android.content.Context;
import android.os.Handler;

/**
 * Fetches a picture on a background thread and sends it to the handler (see {@link ImageR}).
 */
public class ImageDownloadTask extends ImageR {

    public ImageDownloadTask(String path, int what, Context context, Handler handler) {
        super(path, what, context, handler);
    }
}
