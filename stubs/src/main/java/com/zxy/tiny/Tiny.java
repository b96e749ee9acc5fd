// Small replacement of zxy's Tiny image compressor (com.zxy.tiny), written from the app's callers: only the members they use.
package com.zxy.tiny;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.velvaria.app.GaudetenetApplication;
import com.zxy.tiny.callback.FileCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Image compression (the Tiny library's calls that the app makes, Tiny not being served by Maven
 * Central): Tiny.getInstance().source(uri or path).asFile().withOptions(options).compress(callback)
 * decodes the picture at most 1280 px on its long side, writes it as a JPEG no larger than
 * options.size KB into the cache's tiny folder and reports the file on the main thread.
 */
public class Tiny {
    private static final int MAX_SIDE = 1280;
    private static Tiny sInstance;

    public static synchronized Tiny getInstance() {
        if (sInstance == null) {
            sInstance = new Tiny();
        }
        return sInstance;
    }

    public FileCompressEngine source(Uri uri) {
        return new FileCompressEngine(uri, null);
    }

    public FileCompressEngine source(String path) {
        return new FileCompressEngine(null, path);
    }

    /** Deletes the files that earlier compressions wrote. */
    public boolean clearCompressDirectory() {
        File[] files = compressDirectory().listFiles();
        boolean all = true;
        if (files != null) {
            for (File f : files) {
                all &= f.delete();
            }
        }
        return all;
    }

    static File compressDirectory() {
        File dir = new File(GaudetenetApplication.getAppContext().getCacheDir(), "tiny");
        dir.mkdirs();
        return dir;
    }

    /** Options of a compression to a file: the largest size in KB (0: no limit) and the quality to start from. */
    public static class FileCompressOptions {
        public int quality = 76;
        public float size;
        public String outfile;
    }

    public static class FileCompressEngine {
        private final Uri uri;
        private final String path;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(Uri uri, String path) {
            this.uri = uri;
            this.path = path;
        }

        public FileCompressEngine asFile() {
            return this;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void compress(final FileCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                String out = null;
                Throwable error = null;
                try {
                    out = run();
                } catch (Throwable t) {
                    error = t;
                }
                final String outfile = out;
                final Throwable t = error;
                if (callback != null) {
                    main.post(() -> callback.callback(outfile != null, outfile, t));
                }
            }, "tiny").start();
        }

        private InputStream open(Context context) throws Exception {
            if (uri != null) {
                if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                    return new FileInputStream(uri.getPath());
                }
                return context.getContentResolver().openInputStream(uri);
            }
            return new FileInputStream(path);
        }

        private String run() throws Exception {
            // The context comes from the app's own application class, and the stub has no init
            // call, unlike Tiny, where Tiny.getInstance().init(application) supplies the context
            // before compressing.
            Context context = GaudetenetApplication.getAppContext();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(context)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = open(context)) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("not a picture: " + (uri != null ? uri : path));
            }
            int quality = options.quality > 0 && options.quality <= 100 ? options.quality : 76;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            while (options.size > 0 && bytes.size() > options.size * 1024 && quality > 10) {
                quality -= 6;
                bytes.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            }
            File out = options.outfile != null ? new File(options.outfile)
                    : new File(compressDirectory(), System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bytes.writeTo(fos);
            }
            return out.getAbsolutePath();
        }
    }
}
