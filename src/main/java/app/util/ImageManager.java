/*
 * Loads images through Glide into image views, caller-supplied targets, view backgrounds and
 * bitmap callbacks, and also measures and clears the image caches and saves downloaded bytes or
 * bitmaps to external storage and the gallery. Almost every loader follows one path: return early
 * on an empty address or a null context, then cast the context to Activity (or check that a
 * Fragment is attached) and stop if it is finishing or destroyed. It then prepends a fixed base
 * address when the string lacks "http", builds RequestOptions and starts the request. The only
 * state held here is the lazily created singleton; every cache involved belongs to Glide.
 * Disk-cache clearing runs off the main thread and memory clearing only on it, and downloadAndSave
 * hands fetched bytes to saveFileToSdCard, which reports through OnImageDownloadListener.
 */
package app.util;
import app.core.util.StringUtils;

import androidx.annotation.Nullable;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.velvaria.R;

import app.callback2.BitmapCallback;
import app.callback2.DrawableCallback;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * 图片缓存管理
 */
public class ImageManager {


    /**
     * The one shared instance, created by the first getInstance call and returned by every later
     * one; it carries no other fields, so callers share nothing here beyond Glide's own caches.
     */
    private static ImageManager instance;


    /**
     * Deletes a file or a directory tree from the bottom up. Every child is visited with
     * ifDeleteDir set to true, so the files inside are removed and each subdirectory is removed
     * once it has emptied. The top path itself is removed only when ifDeleteDir is true and, for a
     * directory, only if nothing is left in it after its children were processed. A child that
     * fails to delete keeps its parent non-empty, so that parent stays. A null or empty path
     * returns at once, and any exception is printed and swallowed, so callers never see a failure.
     */
    private void deleteRecursively(String path, boolean ifDeleteDir) {
        if (TextUtils.isEmpty(path))
            return;
        try {
            File f = new File(path);
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                // Children always get true regardless of the caller's flag, so
                // deleteRecursively(dir, false) empties dir but keeps the folder itself, while
                // passing true also removes the folder once it is empty.
                for (File f1 : files) {
                    deleteRecursively(f1.getAbsolutePath(), true);
                }
            }
            if (ifDeleteDir) {
                if (!f.isDirectory()) {
                    f.delete();
                } else {
                    // The listing is read again after the recursion, so the length reflects what
                    // was actually deleted; File.delete on a directory that still has entries
                    // would not remove it, and this test skips that attempt.
                    if (f.listFiles().length == 0) {
                        f.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归遍历文件夹求大小
     * @param file
     * @return
     * @throws Exception
     */
    private long getDirectorySize(File file) throws Exception {
        // Sums the lengths of all regular files under the directory, descending into
        // subdirectories; directory entries add nothing themselves. If file is not a directory or
        // cannot be listed, listFiles returns null, the loop throws, and the catch returns the
        // total counted so far, which is 0 at the top level. Each nested call has its own catch,
        // so an unreadable subfolder adds 0 while its siblings still count. Example: a folder with
        // files of 1000 and 24 bytes plus a subfolder holding one 2048-byte file gives 3072.
        long size = 0;
        try{

            File[] listFiles = file.listFiles();
            for (File file1:listFiles){
                size += file1.isDirectory() ? getDirectorySize(file1) : file1.length();
            }
        }catch (Exception e){
            e.printStackTrace();
            return size;
        }

        return size;
    }

    /**
     * Turns a byte count into text using the first unit in which the value is below 1024, rounding
     * half up to two decimals. The byte branch prints the raw double, so 500 becomes "500.0B" with
     * no rounding step. Example: 1536 gives kiloByte 1.5 and megaByte about 0.0015, so the KB
     * branch returns "1.50KB"; 3145728 gives megaByte 3.0 and returns "3.00MB". Passing
     * Double.toString to BigDecimal makes the rounding start from the double's shortest printed
     * form.
     */
    private static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }


    /**
     * Creates the instance on the first call and hands back that same object on every call after
     * it.
     */
    public static ImageManager getInstance(){
        if(instance==null){
            instance=new ImageManager();
        }
        return instance;
    }

    /**
     *
     * @param mContext  Activity Context 必须的
     * @param imgUrl    图片的地址
     * @param mImageView 展示图片的控件
     */
    public void loadImage(Context mContext,String imgUrl,ImageView mImageView){
      // The context must be an Activity: the cast throws ClassCastException for an application or
      // service context. A finishing activity is skipped, and so is a destroyed one on API 17 and
      // up, because Glide.with refuses to start a load for a destroyed activity. The request skips
      // the memory cache, so every call decodes again from Glide's disk cache or the network, and
      // a changed image at the same address is not served from memory.
      if (!StringUtils.isEmpty(imgUrl)){
          if(mContext!=null && !((Activity)mContext).isFinishing()){
              // isDestroyed only exists from API 17 (JELLY_BEAN_MR1), so the version test must
              // stay first in the && to keep older devices from ever calling it.
              if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                      && ((Activity) mContext).isDestroyed())){
                    return;
              }
              if (imgUrl.contains("http")){
                  Glide.with(mContext).load(imgUrl).apply(new RequestOptions().skipMemoryCache(true)).into(mImageView);  //imgUrl 一般String类型
              }else {
                  imgUrl = "https://files.imagehost.example/"+imgUrl;
                  Glide.with(mContext).load(imgUrl).apply(new RequestOptions().skipMemoryCache(true)).into(mImageView);  //imgUrl 一般String类型
              }

          }
      }
    }

    /**
     * Delivers the loaded drawable, center-cropped, to the caller's SimpleTarget instead of a
     * view, so the target decides what to do with it. All guards sit in one condition: an empty
     * address, a null context, or a finishing or destroyed activity simply does nothing, and the
     * target is never called.
     */
    public void loadDrawableIntoTarget(Context mContext, String imgUrl, SimpleTarget<Drawable> simpleTarget){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null ){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                Glide.with(mContext).load(imgUrl).apply(new RequestOptions().centerCrop()).into(simpleTarget);
            }
        }
    }



    /**
     *
     * @param mContext  Activity Context 必须的
     * @param imgUrl    图片的地址
     * @param mImageView 展示图片的控件
     */
    public void loadImageWithPlaceholder(Context mContext, String imgUrl, ImageView mImageView){
        // Shows the fixed holder_mj_normal resource while loading; the placeholder is not a
        // parameter here. DiskCacheStrategy.AUTOMATIC lets Glide decide what to write to disk
        // based on where the data comes from. The activity and prefix rules are the same as in
        // loadImage, but the memory cache is used normally.
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.holder_mj_normal);
                Glide.with(mContext).load(imgUrl).apply(options).into(mImageView);  //imgUrl 一般String类型
            }
        }
    }

    /**
     * @param mContext
     * @param imgUrl
     * @param mImageView
     * @param placeHolderImg
     */
    public void loadImageWithListener(final Context mContext, String imgUrl, final ImageView mImageView,
                                      int placeHolderImg){
        // Each guard returns on its own, in this order: an empty address or a null context, then a
        // finishing activity, then a destroyed one. Both listener callbacks return false, which
        // lets Glide go on to set the drawable or the failure state on the view itself; returning
        // true would leave the view untouched. The options cache both the original and the
        // transformed data (ALL), show the caller's placeholder, center-crop the result and set
        // dontAnimate, which keeps an animated GIF on a still frame.
        if (StringUtils.isEmpty(imgUrl)||mContext==null) return ;
        if(((Activity)mContext).isFinishing()) return ;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity) mContext).isDestroyed())) return ;

            if (!imgUrl.contains("http")){
                imgUrl = "https://files.imagehost.example/"+imgUrl;
            }


        Glide.with(mContext)
                .load(imgUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // e is marked nullable; concatenating it with "" prints "null" instead of
                        // throwing when Glide passes no exception.
                        Log.e("error",e+"");
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        //这里能获取到image即将要显示的时候，如果要做一些特殊处理，可以在这里去做。
                        return false;
                    }
                })
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(placeHolderImg)
                        .dontAnimate()
                        .centerCrop()).into(mImageView);


    }


    /**
     *  加载到目标视图
     * @param mContext
     * @param imgUrl
     * @param target
     */
    @SuppressWarnings("unchecked")
    public void loadIntoTarget(Context mContext, String imgUrl,SimpleTarget target){
        // Accepts a raw SimpleTarget, which is why the unchecked warning is suppressed.
        // load(String) on the default request builder produces a Drawable, so the target receives
        // a Drawable whatever type it declares. Disk caching uses the AUTOMATIC strategy.
        if (StringUtils.isEmpty(imgUrl)||mContext==null) return;

        if(!((Activity)mContext).isFinishing() &&
                !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && ((Activity) mContext).isDestroyed())){
            if (!imgUrl.contains("http")){
                imgUrl = "https://files.imagehost.example/"+imgUrl;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(mContext).load(imgUrl).apply(options).into(target);
        }

    }

    /**
     * 加载圆角
     * @param mContext
     * @param imgUrl
     * @param radius
     * @param mImageView
     */
    public void loadRoundedImage(Context mContext, String imgUrl, int radius,  ImageView mImageView) {
        // CenterCrop runs first and RoundedCornersTransformation second, so the corners are
        // rounded on the already cropped bitmap and land on the view's edges. In the reverse
        // order, the crop could cut the rounded corners off. The radius is in pixels, the margin
        // is 0, and all four corners are rounded.
        if (StringUtils.isEmpty(imgUrl)||mContext==null) return;
        if(((Activity)mContext).isFinishing()) return;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity) mContext).isDestroyed())) return;

        if (!imgUrl.contains("http")){
            imgUrl = "https://files.imagehost.example/"+imgUrl;
        }
        Glide.with(mContext).load(imgUrl)
                .apply(new RequestOptions().
                        transforms(new CenterCrop(), new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)))
                .into(mImageView);
    }

    /**
     * 加载圆形图片
     * @param mContext
     * @param imgUrl
     * @param mImageView
     */
    public void loadCircleImage(Context mContext, String imgUrl, ImageView mImageView) {
        // circleCrop scales the image and crops it to the largest centered circle that fits,
        // leaving the area outside that circle transparent. No placeholder or disk option is set,
        // so Glide's defaults apply.
        if (StringUtils.isEmpty(imgUrl)||mContext==null) return;
        if(((Activity)mContext).isFinishing()) return;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity) mContext).isDestroyed())) return;

        if (!imgUrl.contains("http")){
            imgUrl = "https://files.imagehost.example/"+imgUrl;
        }
        Glide.with(mContext).load(imgUrl)
                .apply(new RequestOptions().circleCrop())
                .into(mImageView);

    }

    /**
     * 圆形图片
     * @param mContext
     * @param imgUrl
     * @param mImageView
     * @param placeHolderImg
     */
    public void loadCircleImageWithPlaceholder(Context mContext, String imgUrl, ImageView mImageView,
                                               int placeHolderImg) {
        // Shows the caller's placeholder while loading and crops only the loaded image to a
        // circle; Glide does not run transformations on placeholders, so a square placeholder
        // stays square. dontAnimate keeps an animated GIF at the address on a still frame.
        if (StringUtils.isEmpty(imgUrl)||mContext==null) return;
        if(((Activity)mContext).isFinishing()) return;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity) mContext).isDestroyed())) return;

        if (!imgUrl.contains("http")){
            imgUrl = "https://files.imagehost.example/"+imgUrl;
        }
        RequestOptions options = new RequestOptions().placeholder(placeHolderImg).dontAnimate();

        Glide.with(mContext)
                .load(imgUrl)
                .apply(options.circleCrop())
                .into(mImageView);

    }

    /**
     * Fragment form of loadRoundedImage. Instead of an activity's state, it checks that the
     * fragment has an activity and is added, because Glide.with(Fragment) needs an attached
     * fragment. The request is bound to the fragment's lifecycle, so Glide pauses and clears it
     * along with the fragment.
     */
    public void loadRoundedImageForFragment(Fragment mContext, String imgUrl, int radius,  ImageView mImageView){
        if (!StringUtils.isEmpty(imgUrl) &&
                mContext!=null && mContext.getActivity()!=null && mContext.isAdded()){
            if (!imgUrl.contains("http")){
                imgUrl = "https://files.imagehost.example/"+imgUrl;
            }
            Glide.with(mContext).load(imgUrl)
                    .apply(new RequestOptions().
                            transforms(new CenterCrop(), new RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(mImageView);
        }
    }

    /**
     * Fragment form of loadCircleImage, with the same attachment checks as
     * loadRoundedImageForFragment before Glide.with(Fragment) is called.
     */
    public void loadCircleImageForFragment(Fragment mContext, String imgUrl, ImageView mImageView ){
        if (!StringUtils.isEmpty(imgUrl) &&
                mContext!=null && mContext.getActivity()!=null && mContext.isAdded()){
            if (!imgUrl.contains("http")){
                imgUrl = "https://files.imagehost.example/"+imgUrl;
            }
            Glide.with(mContext).load(imgUrl)
                    .apply(new RequestOptions().circleCrop())
                    .into(mImageView);
        }
    }

    /**
     * Builds the same options as loadImageWithPlaceholder and adds dontAnimate. An animated GIF at
     * the address therefore shows as a still frame after the fixed placeholder.
     */
    public void loadImageNoAnimate(Context mContext,String imgUrl,ImageView mImageView){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null ){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                 RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(R.drawable.holder_mj_normal);
                Glide.with(mContext).load(imgUrl).apply(options.dontAnimate()).into(mImageView);  //imgUrl 一般String类型

            }
        }
    }

    /**
     * DiskCacheStrategy.ALL stores both the downloaded original and the decoded, transformed
     * result. A later load at another size can then decode from the stored original without
     * downloading again.
     */
    public void loadImageCacheAll(Context mContext, String imgUrl, ImageView mImageView){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null ){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                RequestOptions options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(mContext).load(imgUrl).apply(options).into(mImageView);  //imgUrl 一般String类型

            }
        }
    }


    /**
     * asGif makes Glide decode the data only as an animated GIF; if the address holds another
     * format, the load fails. No error drawable is set, so the view then keeps whatever it showed
     * before.
     */
    public void loadGifImage(Context mContext, String imgUrl, ImageView mImageView){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                Glide.with(mContext).asGif().load(imgUrl).into(mImageView);
            }
        }

    }


    /**
     * Applies the caller's bitmap transformation, shows the placeholder, and passes the loaded
     * drawable to the callback as well as to the view. The listener runs before the view is
     * updated, and because it returns false Glide still sets the same drawable on mImageView
     * afterwards. A failed load reaches neither the callback nor a log. The two apply calls merge
     * into one set of options, the second adding the placeholder to the transformation.
     */
    public void loadTransformedImage(Context mContext, String imgUrl, ImageView mImageView,
                                     int placeHolderImg, final DrawableCallback callback,
                                     Transformation<Bitmap> bitmapTransformations){
        if (StringUtils.isEmpty(imgUrl)||mContext==null) return;
        if(((Activity)mContext).isFinishing()) return;
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity) mContext).isDestroyed())) return;


        if (!imgUrl.contains("http")){
            imgUrl = "https://files.imagehost.example/"+imgUrl;
        }


        Glide.with(mContext)
                .load(imgUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // The callback may be null, which lets a caller use this method only for
                        // the transformation and placeholder.
                        if (callback!=null) {
                            callback.onDrawableReady(resource);
                        }
                        return false;
                    }
                })
                .apply(RequestOptions.bitmapTransform(bitmapTransformations))
                .apply(new RequestOptions().placeholder(placeHolderImg))
                .into(mImageView);
    }


    /**
     * The caller's listener receives both success and failure. Its return value decides whether
     * Glide still updates the view: true means the listener handled the result and the view is
     * left alone.
     */
    public void loadImageWithRequestListener(Context mContext, String imgUrl,
                                             ImageView mImageView, RequestListener<Drawable> requstlistener){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null ){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                Glide.with(mContext).load(imgUrl).listener(requstlistener).into(mImageView);  //imgUrl 一般String类型
            }
        }

    }



    /**
     *
     * @param mContext  Activity Context 必须的
     * @param imgUrl    图片的地址
     * @param mImageView 展示图片的控件
     */
    public void loadImageWithError(Context mContext, String imgUrl, ImageView mImageView,
                                   int placeHolder, int errorImgView){
        // placeHolder is shown while loading, and errorImgView replaces it if the load fails; both
        // parameters are drawable resource ids. Failure here covers a download or decode error,
        // but not an empty address, which returns before any request starts.
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null ){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                RequestOptions options = new RequestOptions().placeholder(placeHolder)
                        .error(errorImgView);

                Glide.with(mContext).load(imgUrl).apply(options).into(mImageView);  //imgUrl 一般String类型
            }
        }
    }

    /**
     * override(w, h) makes Glide decode at w by h pixels instead of the view's measured size; for
     * example, 200 and 200 yields a 200 by 200 pixel decode even inside a larger view. The
     * placeholder and error drawables behave as in loadImageWithError.
     */
    public void loadResizedImageWithError(Context mContext, String imgUrl, int w, int h,
                                          ImageView mImageView, int placeHolder, int errorImgView){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null ){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                RequestOptions options = new RequestOptions()
                        .override(w, h)
                        .placeholder(placeHolder)
                        .error(errorImgView);

                Glide.with(mContext).load(imgUrl).apply(options).into(mImageView);  //imgUrl 一般String类型
            }
        }
    }


    /**
     * Priority.NORMAL is also the priority Glide gives requests that set none, so this request is
     * queued like a plain load.
     */
    public void loadImageWithPriority(Context mContext, String imgUrl, ImageView mImageView){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null ){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                Glide.with(mContext).load(imgUrl).apply(new RequestOptions().priority(Priority.NORMAL)).into(mImageView);
            }
        }
    }

    /**
     * Same sizing as loadResizedImageWithError without placeholder or error drawables; a failed
     * load leaves the view as it was.
     */
    public void loadResizedImage(Context mContext, String imgUrl, int w, int h,
                                 ImageView mImageView){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null ){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                RequestOptions options = new RequestOptions()
                        .override(w, h);
                Glide.with(mContext).load(imgUrl).apply(options).into(mImageView);  //imgUrl 一般String类型
            }
        }
    }


    /**
     * Builds the same request as loadGifImage, under the same guards and prefix rule.
     */
    public void loadGifImageSimple(Context mContext,String imgUrl,ImageView mImageView){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                Glide.with(mContext).asGif().load(imgUrl).into(mImageView);
            }
        }

    }

    /**
     * thumbnail(0.1f) starts a second request for the same address at one tenth of the target size
     * and shows it until the full image is ready. For a 1000 by 600 pixel view, the thumbnail is
     * decoded at 100 by 60.
     */
    public void loadImageThumbnail(Context mContext,String imgUrl,ImageView mImageView){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null ){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                Glide.with(mContext).load(imgUrl).thumbnail(0.1f).into(mImageView);  //imgUrl 一般String类型


            }
        }

    }

    /**
     * Same thumbnail behaviour as loadImageThumbnail, with the caller's placeholder shown until
     * the thumbnail or the full image arrives. dontAnimate keeps an animated GIF on a still frame.
     */
    public void loadImageThumbnailWithPlaceholder(Context mContext, String imgUrl, ImageView mImageView,int placeholder){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null ){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                Glide.with(mContext).load(imgUrl).
                        apply(new RequestOptions().placeholder(placeholder).dontAnimate()).thumbnail(0.1f).into(mImageView);
            }
        }

    }

    /**
     * fitCenter scales the image to fit entirely inside the view, keeping its aspect ratio, so
     * empty bands can appear along two sides when the ratios differ.
     */
    public void loadFitCenterImage(Context mContext,String imgUrl,ImageView mImageView){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                Glide.with(mContext).load(imgUrl).apply(new RequestOptions().fitCenter()).into(mImageView);  //imgUrl 一般String类型
            }
        }
    }

    /**
     * fitCenter plus the caller's placeholder. dontAnimate is applied to the same options object
     * just before the request, so a GIF at the address shows as a still.
     */
    public void loadFitCenterImageWithPlaceholder(Context mContext, String imgUrl, ImageView mImageView, int placeHolderImg) {
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .placeholder(placeHolderImg);
                Glide.with(mContext).load(imgUrl).apply(options.dontAnimate()).into(mImageView);  //imgUrl 一般String类型
            }
        }
    }

    /**
     * Same as loadFitCenterImageWithPlaceholder, plus the AUTOMATIC disk-cache strategy chained
     * onto the options at request time.
     */
    public void loadFitCenterImageCached(Context mContext, String imgUrl,
                                         ImageView mImageView, int placeHolderImg){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .placeholder(placeHolderImg);
                Glide.with(mContext).load(imgUrl).apply(
                        options.dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                ).into(mImageView);  //imgUrl 一般String类型
            }
        }
    }

    /**
     * Fragment form of loadFitCenterImageCached; the fragment must have an activity and be added
     * before Glide.with(Fragment) is called.
     */
    public void loadFitCenterImageForFragment(Fragment mContext, String imgUrl, ImageView mImageView, int placeHolderImg){
        if (!StringUtils.isEmpty(imgUrl) &&
                mContext!=null && mContext.getActivity()!=null && mContext.isAdded()){
            if (!imgUrl.contains("http")){
                imgUrl = "https://files.imagehost.example/"+imgUrl;
            }
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(placeHolderImg);
            Glide.with(mContext).load(imgUrl).apply(
                    options.dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            ).into(mImageView);  //imgUrl 一般String类型
        }
    }

    /**
     * 清理磁盘缓存需要在子线程中执行
     * @param context
     */
    public void clearDiskCache2(final Context context){

       // Glide's clearDiskCache must not run on the main thread, so a call from there starts a new
       // thread and returns before the clearing finishes. A call from any other thread clears
       // synchronously before returning. An exception thrown inside the new thread's run is
       // outside this try.
       try {
           if(Looper.myLooper() == Looper.getMainLooper()){
               new Thread(new Runnable() {
                   @Override
                   public void run() {
                       Glide.get(context).clearDiskCache();
                   }
               }).start();
           } else {
               Glide.get(context).clearDiskCache();
           }
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * Decodes the URI as a Bitmap and passes it to the callback on the main thread. A SimpleTarget
     * created without a size asks for the original image size, so a large photo arrives at full
     * resolution. Only the destroyed state is checked here; a failed load never calls the
     * callback.
     */
    public void loadBitmap(Context mContext, Uri uri, final BitmapCallback callback) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity) mContext).isDestroyed()){
            return;
        }

        Glide.with(mContext).asBitmap().load(uri).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.callback(bitmap);
                }
            }
        });
    }

    /**
     * 清理所有缓存（磁盘缓存，内存缓存，自定义缓存）
     * @param context
     */
    public void clearAllCache(Context context){
        // Clears in three steps. First Glide's disk cache, which may still be running on a
        // background thread when this method returns. Then Glide's memory cache, which is cleared
        // only if this is called on the main thread. Finally a recursive delete, folder included,
        // of the image_manager_disk_cache folder under the external cache directory. Because the
        // first step can be asynchronous, the folder delete can overlap it.
        clearDiskCache2(context);
        clearMemoryCache(context);
        // image_manager_disk_cache is the directory name Glide uses by default for its disk cache;
        // getCacheSize measures the folder of that name under getCacheDir, not under the external
        // cache directory.
        String cacheDir = context.getExternalCacheDir()+"/image_manager_disk_cache";
        deleteRecursively(cacheDir, true);
    }

    /**
     * 加载图片回调Bitmap
     * @param mContext
     * @param imgUrl
     * @param callback
     */
    public void loadBitmapFromUrl(Context mContext, String imgUrl, final BitmapCallback callback) {
        // The address is passed to Glide exactly as given: no empty check, no null-context check
        // and no base prefix, so only a full address or another model Glide accepts will load. The
        // callback gets an original-size bitmap on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity) mContext).isDestroyed()){
            return;
        }
        Glide.with(mContext).asBitmap()
                .load(imgUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.callback(bitmap);
                        }
                    }
                });
    }

    /**
     * Glide's clearMemory must run on the main thread, so a call from any other thread does
     * nothing at all instead of switching threads. Exceptions are printed and swallowed.
     */
    public void clearMemoryCache(Context context){
        try {
            if(Looper.myLooper() == Looper.getMainLooper()){
                Glide.get(context).clearMemory();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pauses the requests of this activity's Glide RequestManager; its loads do not restart until
     * resumeLoading is called with the same activity. The guards make this a no-op for a null,
     * finishing or destroyed activity.
     */
    public void pauseLoading(Context mContext){
        if (mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                Glide.with(mContext).pauseRequests();
            }
        }
    }

    /**
     * Starts a load with no view so the data lands in Glide's caches for later requests. The
     * address gets no empty check and no base prefix. Glide keys its caches on the address string,
     * so a later display load hits this entry only if it ends up with the same string, which in
     * practice means a full address.
     */
    public void preloadImage(Context mContext, String imgUrl){
        if (mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                Glide.with(mContext).load(imgUrl).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                        .preload();
            }
        }

    }

    /**
     * Measures the image_manager_disk_cache folder under the app's internal cache directory and
     * formats the result. For example, 3145728 bytes yields "3.00MB". A missing folder lists as
     * null, getDirectorySize catches that and returns 0, and the text becomes "0.0B". The empty
     * string comes back only if something in this method itself throws.
     */
    public String getCacheSize(Context context){
        try {
            String path = context.getCacheDir() + "/image_manager_disk_cache";
            long directorySize = getDirectorySize(new File(path));
            return formatSize(directorySize);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public void resumeLoading(Context mContext) {
        if (mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                Glide.with(mContext).resumeRequests();
            }
        }
    }



    /**
     * Writes imgData to fileName inside a gallerysave folder at the root of external storage,
     * creating the folder if needed. An existing file with that name is overwritten. The full path
     * goes to onSuccess once the stream is closed. If storage is not mounted, onFailure is called
     * and nothing is written. Errors from resolving the path, opening or writing the file
     * propagate to the caller instead of reaching the listener; downloadAndSave catches them and
     * calls onFailure.
     */
    public void saveFileToSdCard(Context context,String fileName, byte[] imgData
            , final OnImageDownloadListener onGlideImageDownListener) throws Exception {

        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) { // 检测sd是否可用

            // 获取SD卡对应的存储目录
            String dirPath = Environment.getExternalStorageDirectory()
                    .getCanonicalPath() + "/gallerysave";

            File file = new File(dirPath);
            if (!file.exists()) {
                // 创建文件目录
                file.mkdirs();
            }

            // 根据指定的文件名创建输出流
            String filePath = dirPath + "/" + fileName;
            FileOutputStream fos = new FileOutputStream(filePath);
            try {
                // 将图片数据写入到SD卡中
                fos.write(imgData);
            } finally {
                // Closing in finally releases the file even when write throws; the exception still
                // propagates afterwards, and onSuccess is then skipped.
                fos.close();
            }
            Logger.logDebug("savaFileToSD", "图片已成功保存到"+filePath);
            onGlideImageDownListener.onSuccess(filePath);
        } else {
            // SD卡不可用
            Logger.logDebug("savaFileToSD", "SD卡不存在或者不可读写");
            onGlideImageDownListener.onFailure();
        }

    }

    /**
     * Names the image with the current time as a decimal millisecond count, with no extension. On
     * Android 10 (Q) and up it writes through saveBitmapToMediaStore and returns true whatever
     * that method did. Below Q it writes a JPEG at quality 90 to a DCIM path chosen by device
     * brand. It then inserts a copy through MediaStore.Images.Media.insertImage and broadcasts a
     * media-scan request for the file before returning true. A failed compress or any exception
     * returns false.
     */
    public boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        long dataTake = System.currentTimeMillis();
        String jpegName = "" + dataTake;
        String path = null;

        String BRAND = Build.BRAND;
        // Two brand values map to DCIM/Camera and every other brand maps to DCIM directly. The
        // first comparison is exact and the second ignores case, so the first brand reported in
        // different letter case falls through to plain DCIM.
        if (BRAND.equals("xiaomi")){ // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + jpegName;
        } else if (BRAND.equalsIgnoreCase("Huawei")){ //华为手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + jpegName;
        } else {  //其他手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + jpegName;
        }
        // On Q and later, the path built above is never used; the image goes only through
        // MediaStore.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            saveBitmapToMediaStore(context, jpegName, bitmap);
            return true;
        }
        Log.v("saveBitmap brand", "" + BRAND);
        File fileDir = new File(path);
        if (fileDir.exists()) {
            fileDir.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(fileDir);
            try {
                // compress returns false when the bitmap cannot be encoded, and the method then
                // returns false with no MediaStore insert and no scan. The stream is closed here,
                // before insertImage reads the file back. The finally closes it again, and that
                // second close on a FileOutputStream has no effect.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                    out.flush();
                    out.close();
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), fileDir.getAbsolutePath(), jpegName, null);
                } else {
                    return false;
                }
            } finally {
                out.close();
            }
        }catch (FileNotFoundException e){
            Log.e("FileNotFoundException","FileNotFoundException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        }
        catch (Exception e) {
            Log.e("IOException", "IOException:" + e.getMessage().toString());
            e.printStackTrace();
            return false;
        }

        // 最后通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        // On this pre-Q path the confirmation follows the scan broadcast. On the Q path,
        // saveBitmapToMediaStore shows it itself, and only when its insert returned a URI.
        VerifyCodeTimer.showToast("已保存到手机相册",Toast.LENGTH_LONG);
        return true;
    }

    /**
     * Requests the image at imgUrl as a byte array and hands it to saveFileToSdCard under
     * fileName. The address gets no empty check and no base prefix, and the context must be an
     * Activity. A destroyed activity makes this return at once without calling either listener
     * method.
     */
    public void downloadAndSave(final Context context,final String fileName, String imgUrl, final OnImageDownloadListener listener){
        if (((Activity)context).isDestroyed()){
            return;
        }
        Glide.with(context).as(byte[].class).load(imgUrl).into(new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] bytes, Transition<? super byte[]> transition) {
                try {
                    // onResourceReady runs on the main thread, so the file write happens there
                    // too. An exception from the save is printed and reported through
                    // onFailure. A failed download reports nothing.
                    saveFileToSdCard(context,fileName,bytes,listener);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFailure();
                }

            }
        });

    }

    /**
     * 从资源直接加载GIF
     * @param mContext
     * @param id
     * @param mImageView
     */
    public void loadGifFromResource(Context mContext, int id, ImageView mImageView) {
        // Plays an animated GIF from a resource id in the view. asGif makes the load fail if the
        // resource is not a GIF. Only a null, finishing or destroyed activity stops the request.
        if (mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                // the GIF at its own size, not fitted to the size that a recycled view kept
                RequestOptions options = new RequestOptions().fitCenter().override(Target.SIZE_ORIGINAL);
                // Integer.valueOf selects the resource-id overload of load, so Glide resolves the
                // id through the app's resources instead of treating it as an address.
                Glide.with(mContext).asGif().load(Integer.valueOf(id)).apply(options).into(mImageView);
            }

        }
    }

    //通过uri添加图片到指定目录
    public void saveBitmapToMediaStore(Context context, String jpegName, Bitmap bitmap){
        // Creates an entry in the shared images collection with jpegName as its display name and
        // MIME type image/JPEG. It then compresses the bitmap at quality 90 into the stream
        // MediaStore returns for that entry. On Q and up the entry goes into DCIM through
        // RELATIVE_PATH; below Q the DATA column is set to the public Pictures directory path. Any
        // exception is swallowed without logging, and the method returns nothing, so a caller has
        // no signal of failure.
        try{
            ContentValues values = new ContentValues();
            //put display name
            values.put(MediaStore.Images.Media.DISPLAY_NAME, jpegName);
            // put the MediaStore.MediaColumns.RELATIVE_PATH
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                String baseDir = "DCIM/";
                values.put(MediaStore.Images.Media.RELATIVE_PATH,baseDir);
            }else {
                values.put(MediaStore.Images.Media.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            //put MIME type
            values.put(MediaStore.Images.Media.MIME_TYPE,"image/JPEG");

            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
            // A null URI means the insert was refused; nothing is written and no confirmation is
            // shown.
            if (uri != null) {
                OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG,90,outputStream);
                        outputStream.flush();
                    } finally {
                        // Closing in finally releases the stream even when compress or flush
                        // throws; that exception then reaches the empty catch.
                        outputStream.close();
                    }
                }
                VerifyCodeTimer.showToast("已保存到手机相册",Toast.LENGTH_LONG);
            }
        }catch (Exception e){
        }


    }

    /**
     * Loads a content or file URI center-cropped into the view. There is no null check before the
     * cast, so the context must be a non-null Activity; only the destroyed state stops the load.
     */
    public void loadUriImage(Context mContext, Uri uri, ImageView mImageView) {
        if (((Activity)mContext).isDestroyed()){
            return;
        }
        RequestOptions options = new RequestOptions()
                .centerCrop();
        Glide.with(mContext).load(uri).apply(options).into(mImageView);
    }

    /**
     * Builds the same request as loadFitCenterImage, under the same guards and prefix rule.
     */
    public void loadFitCenterImageChecked(Context mContext,String imgUrl,ImageView mImageView){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){
                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/"+imgUrl;
                }
                Glide.with(mContext).load(imgUrl).apply(new RequestOptions().fitCenter()).into(mImageView);  //imgUrl 一般String类型
            }
        }
    }

    /**
     * Fragment loader with the AUTOMATIC disk-cache strategy and no transformation beyond what
     * Glide derives from the ImageView's scale type.
     */
    public void loadImageForFragment(Fragment mContext,String imgUrl,ImageView mImageView){
        if (!StringUtils.isEmpty(imgUrl) &&
                mContext!=null && mContext.getActivity()!=null && mContext.isAdded()){
            if (!imgUrl.contains("http")){
                imgUrl = "https://files.imagehost.example/"+imgUrl;
            }
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            Glide.with(mContext).load(imgUrl).apply(
                    options
            ).into(mImageView);  //imgUrl 一般String类型
        }
    }

    /**
     * centerCrop scales the image to fill the view and crops whatever overflows. dontAnimate keeps
     * an animated GIF on a still frame, and the AUTOMATIC strategy decides what is written to
     * disk.
     */
    public void loadCenterCropImageCached(Context mContext, String imgUrl,
                                         ImageView mImageView){
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){

                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/" + imgUrl;
                }

                RequestOptions options = new RequestOptions()
                        .centerCrop();

                Glide.with(mContext).load(imgUrl).apply(
                        options
                                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                ).into(mImageView);  //imgUrl 一般String类型
            }
        }
    }

    //设置一个加载图片的渐变动画
    public void loadImageWithCrossFade(Context mContext, String imgUrl,
                                        int duration, ImageView mImageView){
        // DrawableTransitionOptions.withCrossFade() with no argument fades the drawable in over
        // Glide's default duration once it is ready.
        if (!StringUtils.isEmpty(imgUrl)&&mContext!=null){
            if(!((Activity)mContext).isFinishing() &&
                    !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                            && ((Activity)mContext).isDestroyed())){

                if (!imgUrl.contains("http")){
                    imgUrl = "https://files.imagehost.example/" + imgUrl;
                }
                DrawableTransitionOptions option = DrawableTransitionOptions.withCrossFade();

                Glide.with(mContext).load(imgUrl).
                        transition(option).into(mImageView);
            }
        }
    }

    /**
     * 加载本地图片，回调Bitmap
     * @param mContext
     * @param localRes
     * @param callback
     */
    public void loadLocalBitmap(Context mContext, int localRes, final BitmapCallback callback) {
        // 0 is never a valid resource id, so it is rejected before the context is touched. The
        // resource is decoded as a Bitmap at its original size and passed to the callback on the
        // main thread.
        if (localRes == 0){
            return;
        }
        if (mContext==null){
            return;
        }
        if (((Activity)mContext).isFinishing()){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && ((Activity)mContext).isDestroyed()){
            return;
        }

        Glide.with(mContext).asBitmap().load(Integer.valueOf(localRes)).apply(new RequestOptions().diskCacheStrategy(
                DiskCacheStrategy.AUTOMATIC
        )).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.callback(bitmap);
                }
            }
        });
    }

    //该方法比loadBitmap(Context mContext, Uri uri, final BitmapCallback callback) 增加了一层if判断，保证context的可用性
    public void loadBitmapFromUri(Context mContext, Uri uri, final BitmapCallback callback) {
        // Null uri and null context are rejected before the cast, so only a context that is not an
        // Activity can still fail at the cast. The rest matches loadBitmap: an AUTOMATIC disk
        // strategy, an original-size bitmap and no call on failure.
        if (uri == null){
            return;
        }
        if (mContext==null){
            return;
        }
        if (((Activity)mContext).isFinishing()){
            return;
        }
        if (((Activity)mContext).isDestroyed()){
            return;
        }

        Glide.with(mContext).asBitmap().load(uri).apply(new RequestOptions().diskCacheStrategy(
                DiskCacheStrategy.AUTOMATIC
        )).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.callback(bitmap);
                }
            }
        });
    }

    /**
     * 加载图片回调Bitmap
     * @param mContext
     * @param imgUrl
     * @param holderImage
     * @param callback
     */
    public void loadBitmapWithPlaceholder(Context mContext, String imgUrl, int holderImage, final BitmapCallback callback) {
        // Checks the context before the address, the reverse of most loaders, with the same early
        // return either way. The holderImage id is set as the placeholder on a request whose only
        // consumer is the callback below.
        if (mContext==null){
            return;
        }
        if (((Activity)mContext).isFinishing()){
            return;
        }
        if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                        ((Activity)mContext).isDestroyed()){
            return;
        }
        if (StringUtils.isEmpty(imgUrl)){
            return;
        }

        if (!imgUrl.contains("http")){
            imgUrl = "https://files.imagehost.example/"+imgUrl;
        }
        Glide.with(mContext).asBitmap()
                .load(imgUrl)
                .apply(new RequestOptions().placeholder(holderImage))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.callback(bitmap);
                        }
                    }
                });
    }

    /**
     * 图片设置为控件的背景
     * @param mContext
     * @param imgUrl
     * @param view
     */
    public void loadBackgroundDrawable(Context mContext, String imgUrl, final View view) {
        // Sets the loaded drawable as the view's background through View.setBackground. The
        // anonymous target keeps a reference to the view until the load completes. A failed load
        // leaves the background as it was.
        if (mContext==null){
            return;
        }
        if (((Activity)mContext).isFinishing()){
            return;
        }
        if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                        ((Activity)mContext).isDestroyed()){
            return;
        }
        if (StringUtils.isEmpty(imgUrl)){
            return;
        }
        if (!imgUrl.contains("http")){
            imgUrl = "https://files.imagehost.example/"+imgUrl;
        }
        Glide.with(mContext)
                .load(imgUrl)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * 加载图片回调Bitmap，不使用动画
     * @param mContext
     * @param imgUrl
     * @param callback
     */
    public void loadBitmapDontAnimate(Context mContext,String imgUrl, final BitmapCallback callback){
        // asBitmap decodes a single frame, so the callback always receives a still Bitmap.
        // dontAnimate and the AUTOMATIC disk strategy are set on top of that. The destroyed test
        // calls isDestroyed with no API-level test in front of it.
        if (StringUtils.isEmpty(imgUrl)||mContext==null) return;
        if (((Activity)mContext).isFinishing()){
            return;
        }
        if (((Activity) mContext).isDestroyed()){
            return;
        }
        if (!imgUrl.contains("http")){
            imgUrl = "https://files.imagehost.example/"+imgUrl;
        }

        Glide.with(mContext).asBitmap().load(imgUrl).apply(new RequestOptions().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC
                )).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.callback(bitmap);
                }
            }
        });
    }

    /**
     * 加载图片回调Bitmap ，该工具用在Fragment中
     * @param mContext
     * @param imgUrl
     * @param callback
     */
    public void loadBitmapForFragment(Fragment mContext,String imgUrl, final BitmapCallback callback){
        // The three checks make sure the fragment has an activity and is added before
        // Glide.with(Fragment). Glide clears the fragment's requests when it is destroyed, so the
        // callback stops arriving after that.
        if (StringUtils.isEmpty(imgUrl)||mContext ==  null)return;
        if (mContext.getActivity() == null)return;
        if (!mContext.isAdded())return;

        if (!imgUrl.contains("http")){
            imgUrl = "https://files.imagehost.example/"+imgUrl;
        }

        Glide.with(mContext).asBitmap().load(imgUrl).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (callback != null) {
                            callback.callback(bitmap);
                        }
                    }
                });
    }

    /**
     * With thumbnail(0.1f) on a single target, the callback can run twice: first with the
     * tenth-size bitmap, then with the full one. Because this SimpleTarget asks for the original
     * size, a 4000 by 3000 image first arrives as 400 by 300. Callers must accept a second bitmap
     * replacing the first.
     */
    public void loadBitmapThumbnail(Context mContext, Uri uri, final BitmapCallback callback) {
        if (uri == null){
            return;
        }
        if (mContext==null){
            return;
        }
        if (((Activity)mContext).isFinishing()){
            return;
        }
        if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                        ((Activity)mContext).isDestroyed()){
            return;
        }

        Glide.with(mContext).asBitmap().load(uri).thumbnail(0.1f).apply(new RequestOptions().diskCacheStrategy(
                DiskCacheStrategy.AUTOMATIC
        )).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.callback(bitmap);
                }
            }
        });
    }

    /**
     * 加载图片回调Bitmap，fitCenter
     * @param mContext
     * @param imgUrl
     * @param callback
     */
    public void loadBitmapFitCenter(Context mContext, String imgUrl,int bm, final BitmapCallback callback) {
        // bm is a drawable resource id used as the placeholder. fitCenter, dontAnimate and the
        // AUTOMATIC disk strategy shape the bitmap that is handed to the callback.
        if (StringUtils.isEmpty(imgUrl)||mContext == null)return;
        if (((Activity)mContext).isFinishing())return;
        if ((
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                ((Activity)mContext).isDestroyed()
        ))return;

        if (!imgUrl.contains("http")){
            imgUrl = "https://files.imagehost.example/"+imgUrl;
        }

        Glide.with(mContext).asBitmap().load(imgUrl).apply(new RequestOptions().dontAnimate().fitCenter()
                .placeholder(bm)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        ).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.callback(bitmap);
                }
            }
        });
    }

    /**
     * Same as loadBitmapFitCenter without a placeholder or dontAnimate; the callback receives the
     * fit-centered bitmap.
     */
    public void loadBitmapFitCenterCached(Context mContext, String imgUrl, final BitmapCallback callback) {
        if (StringUtils.isEmpty(imgUrl)||mContext == null)return;
        if (((Activity)mContext).isFinishing())return;
        if ((
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                        ((Activity)mContext).isDestroyed()
        ))return;

        if (!imgUrl.contains("http")){
            imgUrl = "https://files.imagehost.example/"+imgUrl;
        }

        Glide.with(mContext).asBitmap().load(imgUrl).apply(new RequestOptions().fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        ).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.callback(bitmap);
                }
            }
        });
    }

    /**
     * Loads only when the file exists and holds at least one byte, so a missing or zero-length
     * file leaves the view untouched without showing the placeholder. url must be non-null because
     * it is dereferenced without a check. The caller's transformation runs on the decoded bitmap,
     * the fixed placeholder shows while loading, and dontAnimate keeps GIFs still.
     */
    public void loadLocalFileImage(Context mContext, File url, ImageView mImageView, Transformation<Bitmap> bitmapTransformations) {
        if ( (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                        ((Activity)mContext).isDestroyed()
        ))return;

        if (url.exists()&&url.length()>0){
            Glide.with(mContext).load(url)
                    .apply(RequestOptions.bitmapTransform(bitmapTransformations))
                    .apply(new RequestOptions().placeholder(R.drawable.holder_mj_normal).dontAnimate())
                    .into(mImageView);
        }

    }

    /**
     * Because a transformation is set, Glide does not add its own crop derived from the
     * ImageView's scale type. The caller's transformation alone decides the shape. No placeholder,
     * listener or callback is involved.
     */
    public void loadTransformedUrlImage(Context mContext, String imgUrl, ImageView mImageView, Transformation<Bitmap> bitmapTransformations) {
        if (StringUtils.isEmpty(imgUrl)||mContext == null)return;
        if (((Activity)mContext).isFinishing())return;
        if ((
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                        ((Activity)mContext).isDestroyed()
        ))return;

        if (!imgUrl.contains("http")){
            imgUrl = "https://files.imagehost.example/"+imgUrl;
        }

        Glide.with(mContext).load(imgUrl)
                .apply(RequestOptions.bitmapTransform(bitmapTransformations))
                .into(mImageView);

    }

    /**
     * 渐变加载模糊图片
     * @param mContext
     * @param imgUrl
     * @param mImageView
     */
    public void loadCrossFadeRoundedImage(Context mContext, String imgUrl, ImageView mImageView) {
        // Blurs the image with BlurTransformation at radius 4, where a larger radius gives a
        // stronger blur; no corner rounding is applied. The drawable then fades in over 300 ms. As
        // a bitmap transformation, it also keeps Glide from adding a crop derived from the view's
        // scale type.
        if (StringUtils.isEmpty(imgUrl)||mContext == null)return;

        if (((Activity)mContext).isFinishing())return;
        if ((
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                        ((Activity)mContext).isDestroyed()
        ))return;

        if (!imgUrl.contains("http")){
            imgUrl = "https://files.imagehost.example/"+imgUrl;
        }

        Glide.with(mContext).load(imgUrl)
                .transition(new DrawableTransitionOptions().crossFade(300))
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(4)))
                .into(mImageView);
    }

    /**
     * onSuccess receives the full path just written. onFailure fires when external storage is
     * not mounted or the downloaded image cannot be saved.
     */
    public interface OnImageDownloadListener {

        public void onSuccess(String filePath);

        /**
         * When saveFileToSdCard throws after the file was opened, downloadAndSave reports
         * onFailure, but a partly written or empty file can remain at that path.
         */
        public void onFailure();

    }


}
