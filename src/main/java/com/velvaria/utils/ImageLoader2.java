package com.velvaria.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velvaria.entity.PhotosBean;

import app.callback2.BitmapCallback;
import app.util.ImageManager;

/**
 * Universal-Image-Loader display of server pictures with the given display options (see
 * {@link ImageUtils}); a progress bar, when given, shows while the picture loads. The context
 * taking forms load the same way.
 */
public class ImageLoader2 {

    private static String path(PhotosBean photo) {
        return photo == null ? null : photo.getPath();
    }

    public static void displayImage(DisplayImageOptions options, ImageView view, String url, ProgressBar progress) {
        ImageUtils.loadImage(options, view, url, progress);
    }

    public static void displayImage(DisplayImageOptions options, ImageView view, String url) {
        ImageUtils.loadImage(options, view, url, null);
    }

    public static void displayImage(DisplayImageOptions options, ImageView view, PhotosBean photo, ProgressBar progress) {
        ImageUtils.loadImage(options, view, path(photo), progress);
    }

    public static void displayImage(Context context, DisplayImageOptions options, ImageView view, String url, ProgressBar progress) {
        ImageUtils.loadImage(options, view, url, progress);
    }

    /** Plain display with the loader's default options. */
    public static void displayImage(String url, ImageView view) {
        if (url != null) {
            ImageUtils.simpleLoadImage(view, url);
        }
    }

    public static void displayImageWithContext(Context context, DisplayImageOptions options, ImageView view, String url, ProgressBar progress) {
        ImageUtils.loadImage(options, view, url, progress);
    }

    public static void display(DisplayImageOptions options, ImageView view, String url, ProgressBar progress) {
        ImageUtils.loadImage(options, view, url, progress);
    }

    public static void display(DisplayImageOptions options, ImageView view, PhotosBean photo, ProgressBar progress) {
        ImageUtils.loadImage(options, view, path(photo), progress);
    }

    public static void displayUrl(DisplayImageOptions options, ImageView view, String url, ProgressBar progress) {
        ImageUtils.loadImage(options, view, url, progress);
    }

    public static void displayAvatar(DisplayImageOptions options, ImageView view, String url, ProgressBar progress) {
        ImageUtils.loadIconImage(options, view, url, progress);
    }

    public static void displayCircle(DisplayImageOptions options, ImageView view, String url, ProgressBar progress) {
        ImageUtils.loadIconImage(options, view, url, progress);
    }

    public static void displayRoundImage(DisplayImageOptions options, ImageView view, String url, ProgressBar progress) {
        ImageUtils.loadIconImage(options, view, url, progress);
    }

    public static void load(DisplayImageOptions options, ImageView view, String url, ProgressBar progress) {
        ImageUtils.loadImage(options, view, url, progress);
    }

    public static void load(DisplayImageOptions options, ImageView view, PhotosBean photo, ProgressBar progress) {
        ImageUtils.loadImage(options, view, path(photo), progress);
    }

    public static void loadImage(DisplayImageOptions options, ImageView view, String url, ProgressBar progress) {
        ImageUtils.loadImage(options, view, url, progress);
    }

    public static void loadImage(DisplayImageOptions options, ImageView view, PhotosBean photo, ProgressBar progress) {
        ImageUtils.loadImage(options, view, path(photo), progress);
    }

    public static void loadImage(Context context, DisplayImageOptions options, ImageView view, String url, ProgressBar progress) {
        ImageUtils.loadImage(options, view, url, progress);
    }

    /** Shows the picture again (after it changed on the server) with the given options. */
    public static void refresh(DisplayImageOptions options, ImageView view, String url, ProgressBar progress) {
        ImageUtils.loadImage(options, view, url, progress);
    }

    /** Fetches the picture into the caches without showing it. */
    public static void preload(String url) {
        ImageUtils.loadImagPpreView(url);
    }

    /** The picture as a bitmap, handed to the callback once loaded (Glide). */
    public static void loadBitmap(Context context, String url, BitmapCallback callback) {
        ImageManager.getInstance().loadBitmapFromUrl(context, url, callback);
    }

    /**
     * The picture as a bitmap, handed to the callback once loaded (Universal-Image-Loader): source
     * "loadImageFromLocalPath" reads a file on the device at path, any other source (the editor's
     * "loadImageFromNetwork") loads the server picture at path.
     */
    public static void loadImage(String path, String source, final BitmapCallback callback) {
        if (path == null || path.isEmpty()) {
            return;
        }
        String uri;
        if ("loadImageFromLocalPath".equals(source)) {
            uri = path.startsWith("file://") ? path : "file://" + path;
        } else {
            uri = path.contains("http") ? path : "http://files.weddingapp.example/" + path;
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(uri,
                new com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
                        if (callback != null) {
                            callback.callback(loadedImage);
                        }
                    }
                });
    }

    /** Saves the bitmap to the device's gallery. */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        ImageUtils.saveImageToGallery(context, bitmap);
    }
}
