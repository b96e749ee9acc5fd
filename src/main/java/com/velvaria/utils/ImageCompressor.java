package com.velvaria.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.velvaria.app.GaudetenetApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks a picture for upload: it is scaled down to fit the given (or a 1280 px) size and saved
 * as JPEG, lowering the quality until the file is under the given size in KB.
 */
public class ImageCompressor {

    private static final int DEFAULT_MAX_SIDE = 1280;

    /** How to compress: size or maxSizeKb in KB (0 = no limit), JPEG quality, target box in px. */
    public static class CompressOptions {
        public float size;
        public int maxSizeKb;
        public int quality = 80;
        public int width;
        public int height;
    }

    /** Told the outcome: the compressed file's path, or the failure. */
    public interface CompressCallback {
        void callback(boolean isSuccess, String outfile, Throwable t);
    }

    private static ImageCompressor instance;

    public static synchronized ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    /** The folder the compressed copies are written to. */
    private static File compressDirectory() {
        File dir = new File(GaudetenetApplication.getAppContext().getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Deletes the compressed copies once they are uploaded. */
    public void clearCompressDirectory() {
        FileUtils.deleteFile(compressDirectory());
    }

    public Request source(String path) {
        return new Request(path);
    }

    public Request from(Uri uri) {
        return new Request(uri == null ? null : uri.getPath());
    }

    /** A compression of one picture, run by compress(callback). */
    public static class Request {
        private final String path;
        private CompressOptions options = new CompressOptions();

        Request(String path) {
            this.path = path;
        }

        public Request asFile() {
            return this;
        }

        public Request withDefaults() {
            options = new CompressOptions();
            return this;
        }

        public Request withOptions(CompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public Request setOptions(CompressOptions options) {
            return withOptions(options);
        }

        /** Compresses and reports on the main thread. */
        public void compress(final CompressCallback callback) {
            boolean ok;
            String out = null;
            Throwable error = null;
            try {
                File target = new File(compressDirectory(), System.currentTimeMillis() + ".jpg");
                int maxKb = options.maxSizeKb > 0 ? options.maxSizeKb : (int) options.size;
                out = write(path, target.getAbsolutePath(), options.width, options.height, options.quality, maxKb);
                ok = out != null;
            } catch (IOException e) {
                ok = false;
                error = e;
            }
            final boolean success = ok;
            final String file = out;
            final Throwable t = error;
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.callback(success, file, t);
                    }
                });
            }
        }
    }

    /** Compresses path at the given quality, under maxKb KB; returns the compressed copy's path. */
    public static String compress(String path, int quality, int maxKb) throws IOException {
        File target = new File(compressDirectory(), System.currentTimeMillis() + ".jpg");
        String out = write(path, target.getAbsolutePath(), 0, 0, quality, maxKb);
        return out != null ? out : path;
    }

    /**
     * Compresses source (or, when it cannot be read, the thumbnail) into target at the given
     * quality and returns target; the source path when nothing could be read.
     */
    public static String compress(Context context, String source, String thumbnail, String target, int quality) {
        try {
            String out = write(source, target, 0, 0, quality, 0);
            if (out == null && thumbnail != null && thumbnail.length() > 0) {
                out = write(thumbnail, target, 0, 0, quality, 0);
            }
            return out != null ? out : source;
        } catch (IOException e) {
            return source;
        }
    }

    private static String write(String source, String target, int width, int height, int quality, int maxKb) throws IOException {
        if (source == null || !new File(source).isFile()) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int boxWidth = width > 0 ? width : DEFAULT_MAX_SIDE;
        int boxHeight = height > 0 ? height : DEFAULT_MAX_SIDE;
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= boxWidth || bounds.outHeight / (sample * 2) >= boxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source, decode);
        if (bitmap == null) {
            return null;
        }
        int q = quality > 0 && quality <= 100 ? quality : 80;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, q, bytes);
        while (maxKb > 0 && bytes.size() / 1024 > maxKb && q > 10) {
            q -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, bytes);
        }
        bitmap.recycle();
        File out = new File(target);
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bytes.writeTo(fos);
        } finally {
            fos.close();
        }
        return out.getAbsolutePath();
    }
}
