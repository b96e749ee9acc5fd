/*
 * Each compress call decodes the source file into a Bitmap, encodes it as JPEG at falling quality
 * until it fits the limit, writes the bytes to a new file and returns that file's path. The work
 * runs on a new thread for each call, and the result is posted to a Handler on the main looper, so
 * the callback always runs on the UI thread. Source holds the path and options between the chained
 * calls; the shared instance only hands out Sources and clears the folder.
 */
package core.compress.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.velvaria.app.GaudetenetApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Compresses a picture file to a JPEG of at most CompressOptions.size kilobytes in the app's cache
 * ("compress" folder), off the main thread, and reports (isSuccess, outfile, throwable) on the main
 * thread: getInstance().source(path).asFile().withOptions(options).compress(callback).
 */
public class ImageCompressor {

    public interface FileCallback {
        void callback(boolean isSuccess, String outfile, Throwable t);
    }

    public static class CompressOptions {
        /** The largest size of the result, in kilobytes. */
        public float size = 200f;
    }

    private static ImageCompressor instance;

    /**
     * Synchronized, so threads that call it at the same time still end up sharing one instance.
     */
    public static synchronized ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    public Source source(String path) {
        return new Source(path);
    }

    /** Deletes the compressed copies made so far. */
    public void clearCompressDirectory() {
        // Only plain files and empty folders go; File.delete leaves a subfolder that still holds
        // files.
        File[] files = compressDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static File compressDirectory() {
        File dir = new File(GaudetenetApplication.getAppContext().getCacheDir(), "compress");
        // Created on every use so that a cleared or missing cache folder does not make the later
        // write fail.
        dir.mkdirs();
        return dir;
    }

    public static class Source {
        private final String path;
        private CompressOptions options = new CompressOptions();

        Source(String path) {
            this.path = path;
        }

        public Source asFile() {
            return this;
        }

        public Source withOptions(CompressOptions options) {
            this.options = options;
            return this;
        }

        public void compress(final FileCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String outfile = null;
                    Throwable error = null;
                    // Throwable is caught, so a failed decode or running out of memory still ends
                    // in a callback with isSuccess false.
                    try {
                        outfile = compressNow();
                    } catch (Throwable t) {
                        error = t;
                    }
                    final String result = outfile;
                    final Throwable failure = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // compressNow either returns a path or throws, so isSuccess is true
                            // just when no error was caught.
                            callback.callback(result != null, result, failure);
                        }
                    });
                }
            }).start();
        }

        private String compressNow() throws Exception {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                throw new IllegalArgumentException("not a picture: " + path);
            }
            // Example: the default size of 200 gives a limit of 204800 bytes.
            long limit = (long) (options.size * 1024);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Quality steps 90, 80 and so on down to 10, at most nine encodings; if quality 10 is
            // still too big, that output is kept and the file can be larger than the limit.
            while (out.size() > limit && quality > 10) {
                quality -= 10;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            // Example: photo.png becomes <millis>_photo.png.jpg; the time prefix keeps repeat
            // compressions of one source apart.
            File file = new File(compressDirectory(), System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
            FileOutputStream stream = new FileOutputStream(file);
            try {
                out.writeTo(stream);
            } finally {
                stream.close();
            }
            return file.getAbsolutePath();
        }
    }
}
