package com.velvaria.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a picture on a background thread (run it with new Thread(...).start()) and sends it to
 * the handler as a message with the given what and the Bitmap (null when it failed) as obj. A
 * path without "http" is read from the device.
 */
public class ImageR implements Runnable {

    private final String path;
    private final int what;
    private final Handler handler;

    public ImageR(String path, int what, Context context, Handler handler) {
        this.path = path;
        this.what = what;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            if (path != null && path.startsWith("http")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                InputStream in = null;
                try {
                    in = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                    connection.disconnect();
                }
            } else if (path != null) {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Exception e) {
            bitmap = null;
        }
        if (handler != null) {
            Message msg = handler.obtainMessage(what, bitmap);
            handler.sendMessage(msg);
        }
    }
}
