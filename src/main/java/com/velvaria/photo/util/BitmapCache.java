package com.velvaria.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

/**
 * Loads local pictures as small bitmaps off the main thread and keeps them in memory. The callback
 * gets the view, the bitmap and the source path (params[0]), so a recycled view can check that the
 * bitmap is still the one it waits for.
 */
public class BitmapCache {

	private static final int MAX_SIDE = 256;
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 16)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
	}

	/**
	 * Shows the thumbnail when there is one, else the source picture scaled down.
	 */
	public void displayBmp(final ImageView imageView, final String thumbPath, final String sourcePath,
						   final ImageCallback callback) {
		if (thumbPath == null && sourcePath == null) {
			return;
		}
		final String key = thumbPath != null ? thumbPath : sourcePath;
		Bitmap cached = cache.get(key);
		if (cached != null) {
			if (callback != null) {
				callback.imageLoad(imageView, cached, sourcePath);
			}
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				if (thumbPath != null) {
					bitmap = BitmapFactory.decodeFile(thumbPath);
				}
				if (bitmap == null && sourcePath != null) {
					bitmap = decodeScaled(sourcePath);
				}
				if (bitmap != null) {
					cache.put(key, bitmap);
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.imageLoad(imageView, result, sourcePath);
						}
					}
				});
			}
		}).start();
	}

	private static Bitmap decodeScaled(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (options.outWidth / (sample * 2) >= MAX_SIDE && options.outHeight / (sample * 2) >= MAX_SIDE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
