/*
 * Every call is passed to the ImageManager singleton, which does the actual loading; this class
 * only picks the manager method that fits each overload and fills in defaults. Many overloads with
 * different names reach the same manager call: the three-argument loadImage, load, display and
 * displayImage all end in loadImage. PhotosBean overloads use the photo's path in place of a URL.
 * Only loadResource and loadLocalBitmap check their input before loading, and loadAvatar(context,
 * url, view) supplies the default portrait.
 */
package com.velvaria.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.MultiTransformation;
import com.velvaria.R;
import com.velvaria.entity.PhotosBean;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

import app.callback2.BitmapCallback;
import app.util.ImageManager;

/**
 * Glide image loading for lists and detail pages (see {@link ImageManager}, which does the
 * loading): plain, with a placeholder, round avatars, thumbnails, and bitmaps handed to a callback.
 * Server paths without "http" are completed with the image host.
 */
public class ImageLoader {

    /**
     * Created lazily and shared by all callers; the class keeps no state of its own, so one
     * instance is enough.
     */
    private static ImageLoader instance;

    /**
     * Synchronized so that two threads calling this for the first time at once cannot each create
     * an instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Every public method reaches the manager through here, so the manager's own getInstance
     * decides which instance does the work.
     */
    private static ImageManager manager() {
        return ImageManager.getInstance();
    }

    /**
     * A null photo becomes an empty string rather than null before it is passed on, so the manager
     * is always handed a non-null string by the PhotosBean overloads.
     */
    private static String path(PhotosBean photo) {
        return photo == null ? "" : photo.getPath();
    }

    public void loadImage(Context context, String url, ImageView view) {
        manager().loadImage(context, url, view);
    }

    /**
     * Has the same effect as the overload below, which only takes placeholder and view in the
     * other order; both show the picture fitted, with the placeholder.
     */
    public void loadImage(Context context, String url, ImageView view, int placeholder) {
        manager().loadFitCenterImageWithPlaceholder(context, url, view, placeholder);
    }

    public void loadImage(Context context, String url, int placeholder, ImageView view) {
        manager().loadFitCenterImageWithPlaceholder(context, url, view, placeholder);
    }

    public void loadImage(Context context, PhotosBean photo, ImageView view, int placeholder) {
        manager().loadFitCenterImageWithPlaceholder(context, path(photo), view, placeholder);
    }

    public void load(Context context, String url, ImageView view) {
        manager().loadImage(context, url, view);
    }

    public void display(Context context, String url, ImageView view) {
        manager().loadImage(context, url, view);
    }

    /**
     * Unlike the three-argument display, this form goes through the manager's thumbnail call and
     * shows the placeholder while loading.
     */
    public void display(Context context, String url, ImageView view, int placeholder) {
        manager().loadImageThumbnailWithPlaceholder(context, url, view, placeholder);
    }

    /**
     * The fragment, not a context, is passed to the manager, which then loads fitted with the
     * placeholder.
     */
    public void display(Fragment fragment, String url, ImageView view, int placeholder) {
        manager().loadFitCenterImageForFragment(fragment, url, view, placeholder);
    }

    public void displayImage(Context context, String url, ImageView view) {
        manager().loadImage(context, url, view);
    }

    public void displayImage(Context context, String url, ImageView view, int placeholder) {
        manager().loadImageThumbnailWithPlaceholder(context, url, view, placeholder);
    }

    public void loadWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        manager().loadImageThumbnailWithPlaceholder(context, url, view, placeholder);
    }

    public void loadImageWithPlaceholder(Context context, String url, ImageView view, int placeholder) {
        manager().loadImageThumbnailWithPlaceholder(context, url, view, placeholder);
    }

    public void loadThumbnail(Context context, String url, ImageView view) {
        manager().loadImageThumbnail(context, url, view);
    }

    /** A tall picture shown at its own proportions (fit, not cropped). */
    public void loadLongImage(Context context, String url, ImageView view) {
        manager().loadFitCenterImage(context, url, view);
    }

    /** A round avatar with the default portrait as placeholder. */
    public void loadAvatar(Context context, String url, ImageView view) {
        manager().loadCircleImageWithPlaceholder(context, url, view, R.drawable.user_icon);
    }

    public void loadAvatar(Context context, String url, ImageView view, int placeholder) {
        manager().loadCircleImageWithPlaceholder(context, url, view, placeholder);
    }

    public void displayAvatar(Context context, String url, ImageView view) {
        loadAvatar(context, url, view);
    }

    public void loadUserIcon(Context context, String url, ImageView view, int placeholder) {
        manager().loadCircleImageWithPlaceholder(context, url, view, placeholder);
    }

    /** A drawable resource shown in the view. */
    public void loadResource(Context context, int resId, ImageView view) {
        // Glide refuses to start a load for a destroyed Activity, so that case returns early and
        // the view is left unchanged; other kinds of context are not checked.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        Glide.with(context).load(resId).into(view);
    }

    /** The picture with the given transformations applied (rounded corners, blur...). */
    @SuppressWarnings("unchecked")
    public void loadTransformedImage(Context context, String url, ImageView view, Transformation<Bitmap>[] transformations) {
        // The array is merged into one MultiTransformation, which applies the transformations in
        // array order, e.g. a blur followed by rounded corners.
        manager().loadTransformedUrlImage(context, url, view, new MultiTransformation<Bitmap>(transformations));
    }

    public void load(Context context, String url, BitmapCallback callback) {
        manager().loadBitmapFromUrl(context, url, callback);
    }

    public void load(Fragment fragment, String url, BitmapCallback callback) {
        manager().loadBitmapForFragment(fragment, url, callback);
    }

    public void loadBitmap(Context context, String url, BitmapCallback callback) {
        manager().loadBitmapFromUrl(context, url, callback);
    }

    public void loadBitmap(Context context, PhotosBean photo, BitmapCallback callback) {
        manager().loadBitmapFromUrl(context, path(photo), callback);
    }

    public void loadBitmap(Fragment fragment, String url, BitmapCallback callback) {
        manager().loadBitmapForFragment(fragment, url, callback);
    }

    /** A picture file on this device (a path, not a URL) handed to the callback as a bitmap. */
    public void loadLocalBitmap(Context context, String path, BitmapCallback callback) {
        // A null or empty path returns at once and the callback is never called, so callers must
        // not wait on it for that case.
        if (path == null || path.length() == 0) {
            return;
        }
        manager().loadBitmapFromUri(context, Uri.fromFile(new File(path)), callback);
    }

    public void display(Context context, String url, int placeholder, BitmapCallback callback) {
        // Has the same effect as loadBitmap and loadBitmapWithHolder with a placeholder; all three
        // call the manager's loadBitmapWithPlaceholder.
        manager().loadBitmapWithPlaceholder(context, url, placeholder, callback);
    }

    public void loadBitmap(Context context, String url, int placeholder, BitmapCallback callback) {
        manager().loadBitmapWithPlaceholder(context, url, placeholder, callback);
    }

    public void loadBitmapWithHolder(Context context, String url, int placeholder, BitmapCallback callback) {
        manager().loadBitmapWithPlaceholder(context, url, placeholder, callback);
    }

    /** Empties Glide's memory and disk caches. */
    public void clearCache(Context context) {
        manager().clearAllCache(context);
    }
}
