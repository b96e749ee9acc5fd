/*
 * Wraps Universal Image Loader and Glide in static helpers that turn a path into a loadable URI
 * and then either show the image in an ImageView or hand the Bitmap to a VelvariaPhotoListener.
 * The network helpers share one rule: a path containing "http" anywhere is used as it is, and any
 * other path is appended to a fixed file-server base URL. The progress-bar variants show the bar
 * when loading starts and hide it on failure, completion or cancel. The remaining helpers work on
 * Bitmaps directly: one shrinks a bitmap before decoding, one samples an image from a content Uri
 * down to the screen size, and one saves a bitmap as a JPEG and registers it with the system
 * gallery. Every UIL call goes through ImageLoader.getInstance(), so the loader must be configured
 * before any of these helpers run.
 */
package com.velvaria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velvaria.callback.AnimateFirstDisplayListener;
import com.velvaria.entity.PhotosBean;
import com.velvaria.photo.listener.VelvariaPhotoListener;
import com.zenmerel.wkxannotationlib.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 实现 Nostra13 universalimageloader 框架图片加载工具类
 * （1）加载本地 SD 卡图片
 * （2）加载网络图片
 *
 */
public class ImageUtils {

    // UIL 临时提醒：file:///mnt/sdcard/image.png：从 SD 卡加载图片。
    // UIL 临时提醒：content://media/external/audio/albumart/13： 加载内容提供者里面的照片。
    // 这种方式使用情形：安卓在选择图片时，获取到图片路径
    // UIL 临时提醒：assets://image.png：从 assets 文件中夹加载图片。
    // UIL 临时提醒：drawable://" + R.drawable.img：从drawable 目录里面加载。


    /**
     * 预加载网络图片（只加载不显示）
     *
     * @param imageurl 图片地址
     */
    public static void loadImagPpreView(String imageurl) {
        // Empty input is skipped entirely. Otherwise the path is resolved to a full URL and
        // fetched with no target view, and the listener ignores the Bitmap, so the call only
        // starts the download.
        if (!Utils.isEmpty(imageurl)) {
            String imageUrl = "";
            // The test uses contains, not startsWith: "avatar/a.jpg" becomes the base URL plus
            // "avatar/a.jpg", while any path with "http" anywhere in it, even in the middle, is
            // passed through unchanged.
            if (!imageurl.contains("http")) {
                imageUrl = "http://files.weddingapp.example/" + imageurl;
            } else {
                imageUrl = imageurl;
            }
            if (ValidateUtil.isNotEmptyString(imageUrl)) {
                ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }
                });
            }
        }
    }

    /**
     * 加载网络图片  使用ImageLoader显示图片
     *
     * @param mOption   图片显示设置
     * @param imageview 图片控件
     * @param imageurl  图片地址
     *
     */
    public static void loadImageLoaderNetwork(DisplayImageOptions mOption, ImageView imageview, String imageurl) {
        // Resolves the URL the same way as the preload helper, but displays the result in
        // imageview with the caller's options and no listener.
        if (!Utils.isEmpty(imageurl)) {
            String imageUrl = "";
            if (!imageurl.contains("http")) {
                imageUrl = "http://files.weddingapp.example/" + imageurl;
            } else {
                imageUrl = imageurl;
            }
            if (ValidateUtil.isNotEmptyString(imageUrl)) {
                ImageLoader.getInstance().displayImage(imageUrl, imageview, mOption);
            }
        }
    }


    /**
     * 加载drawable资源图片
     *
     * @param mOption
     * @param imageview
     * @param Path
     */
    public static void loadImageLoaderRes(DisplayImageOptions mOption, ImageView imageview, String Path) {
        String imageUrl = ImageDownloader.Scheme.DRAWABLE.wrap(Path);
        if (!Utils.isEmpty(imageUrl)) {
            ImageLoader.getInstance().displayImage(imageUrl, imageview, mOption);
        }
    }


    /**
     * 加载本地图片
     *
     * @param mOption
     * @param imageview
     * @param Path
     */
    public static void loadImageLoaderLocation(DisplayImageOptions mOption, ImageView imageview, String Path) {
        String imageUrl = ImageDownloader.Scheme.FILE.wrap(Path);
        ImageLoader.getInstance().displayImage(imageUrl, imageview, mOption);
    }

    /**
     * 加载本地图片 添加显示动画
     *
     * @param mOption
     * @param imageview
     * @param Path
     */
    public static void loadImageLocation(DisplayImageOptions mOption, ImageView imageview, String Path) {
        String imageUrl = ImageDownloader.Scheme.FILE.wrap(Path);
        // The shared AnimateFirstDisplayListener instance is passed as the loading listener, which
        // is the only difference from loadImageLoaderLocation.
        ImageLoader.getInstance().displayImage(imageUrl, imageview, mOption, AnimateFirstDisplayListener.getInstance());
    }

    /**
     * 加载网络图片 添加进度条
     *
     * @param mOption   设置图片加载属性
     * @param imageview 图片控件
     * @param imageurl  图片URL
     * @param comview   进度条
     */
    /** A server photo (its path) loaded like loadImage(options, view, path, progress). */
    public static void loadImage(DisplayImageOptions mOption, ImageView imageview, PhotosBean photo, final ProgressBar comview) {
        // A null photo becomes a null path, which then goes to the emptiness check in the String
        // overload.
        loadImage(mOption, imageview, photo == null ? null : photo.getPath(), comview);
    }

    /** A server photo (its path) loaded like loadIconImage(options, view, path, progress). */
    public static void loadIconImage(DisplayImageOptions mOption, ImageView imageview, PhotosBean photo, final ProgressBar comview) {
        loadIconImage(mOption, imageview, photo == null ? null : photo.getPath(), comview);
    }

    /**
     * Resolves the URL with the shared prefix rule and displays it in imageview with the caller's
     * options, tying comview's visibility to the load.
     */
    public static void loadImage(DisplayImageOptions mOption, ImageView imageview, String imageurl, final ProgressBar comview) {
        // Nothing happens for an empty URL, so the progress bar keeps whatever visibility it
        // already had.
        if (!Utils.isEmpty(imageurl)) {
            String imageUrl = "";

            if (!imageurl.contains("http")) {
                imageUrl = "http://files.weddingapp.example/" + imageurl;
            } else {
                imageUrl = imageurl;
            }

            // The anonymous listener keeps the bar visible only while a load is in flight: it
            // shows the bar on start and hides it on each of the three ending callbacks. A null
            // comview turns every callback into a no-op.
            ImageLoader.getInstance().displayImage(imageUrl, imageview, mOption, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (comview != null) {
                        comview.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    if (comview != null) {
                        comview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    if (comview != null) {
                        comview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    if (comview != null) {
                        comview.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * This helper has no emptiness check, so Imageurl must be non-null. The two branches apply the
     * same prefix rule as the other helpers, written the other way round.
     */
    public static void simpleLoadImage(final ImageView imageview, String Imageurl) {
        String imageUrl = "";
        if (Imageurl.contains("http")) {
            imageUrl = Imageurl;
        } else {
            imageUrl = "http://files.weddingapp.example/" + Imageurl;
        }
        // The bitmap is fetched without binding to the view and set by hand on completion. No
        // display options apply, and a failed load leaves the view unchanged.
        ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imageview.setImageBitmap(loadedImage);
            }
        });
    }

    /**
     * 加载网络图片 添加进度条
     *
     * @param mOption   设置图片加载属性
     * @param imageview 图片控件
     * @param imageurl  图片URL
     * @param comview   进度条
     */
    public static void loadIconImage(DisplayImageOptions mOption, ImageView imageview, final String imageurl, final ProgressBar comview) {
        // Follows the same steps as the String loadImage with a progress bar: the URL resolution
        // and the listener callbacks are identical.
        if (!Utils.isEmpty(imageurl)) {
            String imageUrl = "";

            if (!imageurl.contains("http")) {
                imageUrl = "http://files.weddingapp.example/" + imageurl;
            } else {
                imageUrl = imageurl;
            }
            ImageLoader.getInstance().displayImage(imageUrl, imageview, mOption, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (comview != null) {
                        comview.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    if (comview != null) {
                        comview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    if (comview != null) {
                        comview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    if (comview != null) {
                        comview.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 加载网络图片 添加进度条，加载完成后按屏幕宽度等比缩放控件
     *
     * @param mOption   设置图片加载属性
     * @param imageview 图片控件
     * @param imageurl  图片URL
     * @param comview   进度条
     */
    public static void loadModifyImage(final Context mContext, DisplayImageOptions mOption, final ImageView imageview, final String imageurl, final ProgressBar comview) {
        // mContext is used only to read the screen width once the bitmap arrives.
        if (!Utils.isEmpty(imageurl)) {
            String imageUrl = "";

            if (!imageurl.contains("http")) {
                imageUrl = "http://files.weddingapp.example/" + imageurl;
            } else {
                imageUrl = imageurl;
            }
            ImageLoader.getInstance().displayImage(imageUrl, imageview, mOption, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (comview != null) {
                        comview.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    if (comview != null) {
                        comview.setVisibility(View.GONE);
                    }
                }

                @SuppressWarnings("deprecation")
                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    if (comview != null) {
                        comview.setVisibility(View.GONE);
                    }
                    int width = loadedImage.getWidth();
                    int height = loadedImage.getHeight();
                    DisplayMetrics dm = mContext.getResources()
                            .getDisplayMetrics();
                    int screenWidth = dm.widthPixels;

                    // The layout params are changed in place, so imageview must already have them,
                    // which means it has been laid out in a parent.
                    imageview.setImageBitmap(loadedImage);
                    ViewGroup.LayoutParams params = imageview.getLayoutParams();
                    // The height comes from the bitmap's aspect ratio with integer division. For
                    // example, an 800x600 bitmap on a screen 1080 pixels wide gets 1080 * 600 /
                    // 800 = 810 pixels of height, and its width is set to the full 1080.
                    params.height = screenWidth * height / width;
                    params.width = screenWidth;
                    imageview.setLayoutParams(params);

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    if (comview != null) {
                        comview.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    public static void loadImage(String imageurl, final ProgressBar comview) {
        if (!Utils.isEmpty(imageurl)) {
            String imageUrl = "";
            if (!imageurl.contains("http")) {
                imageUrl = "http://files.weddingapp.example/" + imageurl;
            } else {
                imageUrl = imageurl;
            }
            // With no target view the loaded Bitmap is not used anywhere; the call only drives the
            // progress bar and starts the fetch.
            ImageLoader.getInstance().loadImage(imageUrl, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    if (comview != null) {
                        comview.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view,
                                            FailReason failReason) {
                    if (comview != null) {
                        comview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingComplete(String imageUri, View view,
                                              Bitmap loadedImage) {
                    if (comview != null) {
                        comview.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    if (comview != null) {
                        comview.setVisibility(View.GONE);
                    }
                }
            });
        }
    }


    /**
     * ImageLoader加载drawable资源图片
     *
     * @param imageId
     * @param imageView
     */
    public static void loadImageFromDrawable(int imageId, ImageView imageView) {
        // imageId is appended to the drawable scheme, and the loader's default display options
        // apply because no options are passed.
        ImageLoader.getInstance().displayImage("drawable://" + imageId, imageView);
    }

    /**
     * 加载本地图片
     *
     * @param imageView
     */
    public static void loadImageFromLocalPath(String filePath, final ImageView imageView) {
        // The path gets the file scheme in front and is loaded without binding to the view. A null
        // imageView simply discards the result.
        ImageLoader.getInstance().loadImage("file://" + filePath, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (imageView != null) {
                    imageView.setImageBitmap(loadedImage);
                }
            }
        });
    }

    /**
     * These three values choose the URI scheme in the loadImageBitmap helpers and are compared
     * with equals. Any other type, null included, leaves filePath as it is.
     */
    public final static String LOAD_IMAGE_TYPE_LOCAL_FILE = "loadImageFromLocalPath";
    public final static String LOAD_IMAGE_TYPE_DRAWABLE = "loadImageFromDrawable";
    public final static String LOAD_IMAGE_TYPE_NETWORK = "loadImageFromNetwork";

    public static void loadImageBitmap(String filePath, DisplayImageOptions options, String type, final VelvariaPhotoListener velvariaPhotoListener) {
        String fileRealPath = filePath;
        if (LOAD_IMAGE_TYPE_DRAWABLE.equals(type)) {
            fileRealPath = "drawable://" + filePath;
        } else if (LOAD_IMAGE_TYPE_LOCAL_FILE.equals(type)) {
            fileRealPath = "file://" + filePath;
        } else if (LOAD_IMAGE_TYPE_NETWORK.equals(type)) {
            // The network type uses the same contains("http") rule, so filePath must be non-null
            // on this branch.
            if (!filePath.contains("http")) {
                fileRealPath = "http://files.weddingapp.example/" + filePath;
            } else {
                fileRealPath = filePath;
            }
        }
        // Only completion reaches the listener. Failure or cancellation produce no callback, so a
        // caller waiting on velvariaPhotoListener hears nothing in those cases.
        ImageLoader.getInstance().loadImage(fileRealPath, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (velvariaPhotoListener != null) {
                    velvariaPhotoListener.callback(loadedImage);
                }
            }
        });
    }

    public static void loadImageBitmap(String filePath, String type, final VelvariaPhotoListener velvariaPhotoListener) {
        String fileRealPath = filePath;
        if (LOAD_IMAGE_TYPE_DRAWABLE.equals(type)) {
            fileRealPath = "drawable://" + filePath;
        } else if (LOAD_IMAGE_TYPE_LOCAL_FILE.equals(type)) {
            fileRealPath = "file://" + filePath;
        } else if (LOAD_IMAGE_TYPE_NETWORK.equals(type)) {
            if (!filePath.contains("http")) {
                fileRealPath = "http://files.weddingapp.example/" + filePath;
            } else {
                fileRealPath = filePath;
            }
        }
        // Same as the overload above, but it always uses Tools.getPhotoOption() instead of
        // caller options.
        ImageLoader.getInstance().loadImage(fileRealPath, Tools.getPhotoOption(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (velvariaPhotoListener != null) {
                    velvariaPhotoListener.callback(loadedImage);
                }
            }
        });
    }

    public static void loadImageBitmapForInvitation(String filePath, String type, final VelvariaPhotoListener velvariaPhotoListener) {
        String fileRealPath = filePath;
        if (LOAD_IMAGE_TYPE_DRAWABLE.equals(type)) {
            fileRealPath = "drawable://" + filePath;
        } else if (LOAD_IMAGE_TYPE_LOCAL_FILE.equals(type)) {
            fileRealPath = "file://" + filePath;
        } else if (LOAD_IMAGE_TYPE_NETWORK.equals(type)) {
            if (!filePath.contains("http")) {
                fileRealPath = "http://files.weddingapp.example/" + filePath;
            } else {
                fileRealPath = filePath;
            }
        }
        // Works like the two-argument loadImageBitmap except for the display options, which come
        // from Tools.getPhotoOptionForInvitation().
        ImageLoader.getInstance().loadImage(fileRealPath, Tools.getPhotoOptionForInvitation(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (velvariaPhotoListener != null) {
                    velvariaPhotoListener.callback(loadedImage);
                }
            }
        });
    }

    public static void loadImageGlide(Context mContext, String path, ImageView img, int placeholderID) {
        String imageUrl = "";
        // An empty path loads nothing, so img keeps its previous drawable and does not show the
        // placeholder.
        if (!ValidateUtil.isEmptyString(path)) {
            if (!path.contains("http")) {
                imageUrl = "http://files.weddingapp.example/" + path;
            } else {
                imageUrl = path;
            }
            // centerCrop fills the view and crops the overflow. placeholderID serves as both the
            // loading placeholder and the error image, and the cross-fade animates the swap.
            Glide.with(mContext).load(imageUrl).centerCrop()
                    .placeholder(placeholderID)
                    .error(placeholderID)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(img);

        }
    }

    public static void GlidefitCenter(Context mContext, String path, ImageView img, int placeholderID) {
        String imageUrl = "";
        if (!ValidateUtil.isEmptyString(path)) {
            if (!path.contains("http")) {
                imageUrl = "http://files.weddingapp.example/" + path;
            } else {
                imageUrl = path;
            }
            // fitCenter scales the whole image inside the view without cropping, and
            // DiskCacheStrategy.DATA keeps the downloaded source bytes on disk rather than the
            // transformed result.
            Glide.with(mContext).load(imageUrl)
                    .fitCenter()
                    .diskCacheStrategy( DiskCacheStrategy.DATA )
                    .placeholder(placeholderID)
                    .error(placeholderID)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(img);

        }
    }

    public static void loadImageGlidefitCenter(Context mContext, String path, final VelvariaPhotoListener velvariaPhotoListener) {
        String imageUrl = "";
        if (!ValidateUtil.isEmptyString(path)) {
            if (!path.contains("http")) {
                imageUrl = "http://files.weddingapp.example/" + path;
            } else {
                imageUrl = path;
            }
            // The image is decoded as a Bitmap with no transformation and is delivered only
            // through onResourceReady. A failed load never reaches the listener, and Glide ties
            // the request's lifetime to mContext.
            Glide.with(mContext).asBitmap().load(imageUrl)
                    .into(new SimpleTarget<Bitmap>() {
                              @Override
                              public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                  if (velvariaPhotoListener != null) {
                                      velvariaPhotoListener.callback(bitmap);
                                  }
                              }
                          }
                    );
        }
    }

    /**
     * Bitmap图片压缩
     *
     * @param image
     * @return
     */
    public static Bitmap comp(Bitmap image) {

        // The bitmap is first encoded at full JPEG quality only to measure it. Those bytes,
        // re-encoded if too large, are what gets decoded, so the returned Bitmap is a new decode
        // and not the input.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // length / 1024 is integer division, so re-encoding at quality 90 happens only from 201 KB
        // (205824 bytes) upward.
        if (baos.toByteArray().length / 1024 > 200) {
            // 判断如果图片大于0.2M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, 90, baos);// 这里以90%质量压缩，把压缩后的数据存放到baos中
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(
                baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        // These bounds come from the encoded bytes, which have the same pixel size as image.
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        // 目标分辨率为1920*1080
        float hh = 1920f;// 这里设置高度为1920f
        float ww = 1080f;// 这里设置宽度为1080f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;// be=1表示不缩放
        // Only one side drives the factor, and the result is truncated. A 4000x3000 image gives
        // (int)(4000 / 1080) = 3. A 1000x3000 image gives (int)(3000 / 1920) = 1, so it is not
        // reduced. A square image matches neither branch and stays at 1.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        // A fresh stream is needed because the bounds-only decode consumed the first one.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        // The result is null if the bytes cannot be decoded.
        return bitmap;
    }

    // 根据Uri获得图片并按屏幕尺寸压缩，返回bitmap用于显示
    public static Bitmap bitmapCompress(Activity mActivity, Uri imageFileUri) throws FileNotFoundException {
        // The screen size is the target. Each side's ratio is rounded up, and the two are then
        // combined as the rounded-up length of the vector (ratio, ratio2).
        int dw = DisplayUtil.getScreenWidth(mActivity);
        int dh = DisplayUtil.getScreenHeight(mActivity);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        InputStream in = mActivity.getContentResolver().openInputStream(imageFileUri);
        try {
            BitmapFactory.decodeStream(in, null, opts);
        } finally {
            closeQuietly(in);
        }

        int ratio = 1;
        int ratio2 = 1;
        // For a 3000x4000 image on a 1080x1920 screen, ratio = ceil(4000 / 1920) = 3 and ratio2 =
        // ceil(3000 / 1080) = 3, so inSampleSize = ceil(sqrt(9 + 9)) = 5.
        ratio = (int) Math.ceil((float) opts.outHeight / (float) dh);

        ratio2 = (int) Math.ceil((float) opts.outWidth / (float) dw);
        // When the image fits the screen on both sides, inSampleSize keeps its default and the
        // image is decoded at full size.
        if (ratio > 1 || ratio2 > 1) {
            int n = (int) Math.ceil(Math.sqrt(ratio * ratio + ratio2 * ratio2));
            opts.inSampleSize = n;
        }
        // The real decode needs a second stream because the bounds pass consumed the first. Either
        // open of the Uri can throw FileNotFoundException to the caller.
        opts.inJustDecodeBounds = false;
        in = mActivity.getContentResolver().openInputStream(imageFileUri);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            closeQuietly(in);
        }

    }

    /**
     * Closes the stream if there is one and swallows any IOException, so a close failure never
     * replaces the decode result or its exception.
     */
    private static void closeQuietly(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 保存到手机相册
     *
     * @param mContext
     * @param bmp
     */
    public static void saveImageToGallery(Context mContext, Bitmap bmp) {
        // 首先保存图片
        String SAVE_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/weddingapp/images/";
        if (ValidateUtil.isNotEmptyString(SAVE_IMAGE_PATH)) {
            // The JPEG is written into a folder at the external storage root, which mkdir creates
            // one level deep when it is missing.
            File appDir = new File(Environment.getExternalStorageDirectory(),
                    "weddingapp");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The file name is the current time in milliseconds plus ".jpg".
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            FileOutputStream fos;
            Bitmap newBmp = bmp;
            try {
                fos = new FileOutputStream(file);
                // The image is saved at full JPEG quality. Any open or write failure shows the
                // failure prompt and returns before the gallery steps.
                newBmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Tools.showPrompt("保存失败", Toast.LENGTH_LONG);
                return;
            } catch (IOException e) {
                e.printStackTrace();
                Tools.showPrompt("保存失败", Toast.LENGTH_LONG);
                return;
            }

            // 其次把文件插入到系统图库
            try {
                // insertImage adds the saved file to the media store under fileName. A
                // FileNotFoundException from this call is only logged.
                MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            mContext.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // This prompt is shown once the file is written, even if the media store insert threw.
            Tools.showPrompt("已保存到手机相册", Toast.LENGTH_LONG);
        } else {
            Tools.showPrompt("保存失败", Toast.LENGTH_LONG);
        }
    }

}
