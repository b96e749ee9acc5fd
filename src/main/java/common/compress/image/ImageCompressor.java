/*
 * Hands out Builders from one shared instance. Each compress call runs compressNow on a new thread
 * and posts the result to the main looper. compressNow first reads only the picture's size and
 * picks a power-of-two sample. It then decodes, scales to fit exactly, and encodes to JPEG,
 * lowering quality in steps of 10 toward the size limit. The output goes to a time-named file in a
 * cache subfolder, which clearCache empties.
 */
package common.compress.image;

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
import java.io.InputStream;

/**
 * Compresses a picture into a JPEG file of the compressor's cache folder: scaled to fit the
 * given width and height (when set), then saved at the given quality, lowered step by step until
 * the file is at most maxSizeKb (when set). The callback runs on the main thread.
 */
public class ImageCompressor {
    /**
     * Subfolder of the app's cache directory, shared by compressNow and clearCache.
     */
    private static final String CACHE_DIR = "image_compress";
    /**
     * Created lazily by the synchronized getInstance, so every caller gets the same instance.
     */
    private static ImageCompressor instance;

    /** The outcome: success and the output file's path, or the error. */
    public interface CompressCallback {
        void callback(boolean success, String outfile, Throwable t);
    }

    /** What the output must meet; 0 leaves a limit off. */
    public static class CompressOptions {
        public int maxSizeKb;
        /**
         * compressNow also falls back to 80 when quality is outside 1 to 100.
         */
        public int quality = 80;
        /**
         * Width and height only act together: if either is 0, nothing is sampled or scaled.
         */
        public int width;
        public int height;
    }

    public static synchronized ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    public Builder from(Uri source) {
        return new Builder(source);
    }

    /** Deletes every file this compressor wrote. */
    public void clearCache() {
        File dir = cacheDir(GaudetenetApplication.getAppContext());
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    private static File cacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static class Builder {
        private final Uri source;
        private CompressOptions options = new CompressOptions();

        Builder(Uri source) {
            this.source = source;
        }

        public Builder withDefaults() {
            options = new CompressOptions();
            return this;
        }

        public Builder setOptions(CompressOptions options) {
            // A null argument gives the defaults, so compressNow can read the fields without null
            // checks.
            this.options = options == null ? new CompressOptions() : options;
            return this;
        }

        public void compress(final CompressCallback callback) {
            final Context context = GaudetenetApplication.getAppContext();
            // Posting through the main looper makes the callback run on the main thread whatever
            // thread called compress.
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    String path = compressNow(context);
                    main.post(() -> callback.callback(true, path, null));
                } catch (IOException | RuntimeException e) {
                    main.post(() -> callback.callback(false, null, e));
                }
            }).start();
        }

        private String compressNow(Context context) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The bounds-only pass reads the dimensions without allocating pixels. Because that
            // pass uses up its stream, a second stream is opened for the real decode.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("Not a picture: " + source);
            }
            int sample = 1;
            if (options.width > 0 && options.height > 0) {
                // For a 4000x3000 picture and a 1000x1000 target: sample 1 gives halves of 2000
                // and 1500, both fitting, so sample becomes 2. Then quarters of 1000 and 750 fail,
                // so it stays 2. The decoded picture is never smaller than the target.
                while (bounds.outWidth / (sample * 2) >= options.width && bounds.outHeight / (sample * 2) >= options.height) {
                    sample *= 2;
                }
            }
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in, null, decode);
            }
            if (bitmap == null) {
                throw new IOException("Can't decode " + source);
            }
            if (options.width > 0 && options.height > 0
                    && (bitmap.getWidth() > options.width || bitmap.getHeight() > options.height)) {
                // Continuing the example, 2000x1500 gives a scale of min(0.5, 0.667) = 0.5, so the
                // result is 1000x750. Math.max keeps each side at least 1 pixel.
                float scale = Math.min(options.width / (float) bitmap.getWidth(), options.height / (float) bitmap.getHeight());
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            int quality = options.quality > 0 && options.quality <= 100 ? options.quality : 80;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // For maxSizeKb 200 the limit is 204800 bytes. From quality 80 the loop tries 70, 60
            // and so on down to 10. If the JPEG is still too large at 10, it is written anyway.
            while (options.maxSizeKb > 0 && out.size() > options.maxSizeKb * 1024 && quality > 10) {
                quality -= 10;
                out.reset();
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            File file = new File(cacheDir(context), "compress_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // The JPEG is kept in memory until the loop ends, so only the final encoding
                // reaches the file.
                out.writeTo(fos);
            }
            return file.getAbsolutePath();
        }
    }
}
