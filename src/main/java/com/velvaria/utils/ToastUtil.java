package com.velvaria.utils;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.velvaria.R;

import app.util.UiUtils;
import app.util.VerifyCodeTimer;

/**
 * Toasts, the verification-code countdown and the image display options of the lists.
 */
public class ToastUtil {

    private static Toast toast;

    /** state 1 shows the text as a toast; other states show nothing. */
    public static void show(String text, int state) {
        if (state != 1 || text == null || text.length() == 0 || UiUtils.getAppContext() == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(UiUtils.getAppContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(String text, int state) {
        show(text, state);
    }

    private static DisplayImageOptions plain(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    private static DisplayImageOptions rounded(int placeholder, int roundPixels) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(roundPixels)).build();
    }

    public static DisplayImageOptions getThumbOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getDefaultOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getImageOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getDisplayOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getDefaultImageOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getDefaultPlaceholder() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getDefaultDisplayOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getListImageOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getHotImageOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getAdImageOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getTopicImageOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getBigImageOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getSmallImageOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getContext() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getFaceBaseUrl() {
        return plain(R.drawable.user_icon);
    }

    public static DisplayImageOptions getImageOptions(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    public static DisplayImageOptions getDisplayOptions(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    public static DisplayImageOptions getRoundDisplayOptions(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    public static DisplayImageOptions getCircleOptions(int roundPixels) {
        return rounded(R.drawable.user_icon, roundPixels);
    }

    public static DisplayImageOptions dip2px(int roundPixels) {
        return rounded(R.drawable.user_icon, roundPixels);
    }

    public static DisplayImageOptions dp(int roundPixels) {
        return rounded(R.drawable.user_icon, roundPixels);
    }

    public static DisplayImageOptions dpToPx(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    public static DisplayImageOptions getImagePath(int roundPixels) {
        return rounded(R.drawable.user_icon, roundPixels);
    }

    public static DisplayImageOptions getPixelSize(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    public static DisplayImageOptions getRoundImageOptions(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    public static DisplayImageOptions getRoundedDisplayOptions(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    public static DisplayImageOptions getRoundedOptions(int roundPixels) {
        return rounded(R.drawable.user_icon, roundPixels);
    }

    /** A colour placeholder of the given colour resource, with the given corner radius. */
    public static DisplayImageOptions createColorDrawable(int colorRes, int roundPixels) {
        return rounded(colorRes, roundPixels);
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void showErrorToast() {
        show("网络异常，请检查网络设置！", 1);
    }

    public static void startCountDown(int seconds, Button button, String idleText) {
        VerifyCodeTimer.startCountdown(seconds, button, idleText);
    }

    public static void startCountdown(int seconds, Button button, String idleText) {
        VerifyCodeTimer.startCountdown(seconds, button, idleText);
    }
}
