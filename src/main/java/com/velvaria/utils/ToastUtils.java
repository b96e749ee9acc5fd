/*
 * Keeps at most one toast on screen through a shared static field, builds Universal Image Loader
 * display options, and forwards verification-code countdown calls to VerifyCodeTimer. show()
 * cancels the previous toast before making a new one. release() drops the countdown's button and
 * handler and cancels the toast, so it belongs in a screen's teardown. The options getters differ
 * only in the placeholder resource and, for the rounded ones, the corner radius.
 */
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
public class ToastUtils {

    /**
     * Package-private so ToastUtil.cancelToast can cancel and clear the same toast that show()
     * replaces.
     */
    static Toast toast;

    /** state 1 shows the text as a toast; other states show nothing. */
    public static void show(String text, int state) {
        // Nothing is shown for any state other than 1, for null or empty text, or before the
        // application context exists; for example, show("Saved", 2) returns here.
        if (state != 1 || text == null || text.length() == 0 || UiUtils.getAppContext() == null) {
            return;
        }
        // Cancelling the previous toast first makes rapid calls replace the message on screen
        // instead of queueing several toasts.
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used, so the toast holds no reference to the screen that
        // asked for it.
        toast = Toast.makeText(UiUtils.getAppContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(String text, int state) {
        show(text, state);
    }

    /**
     * One resource id serves for loading, an empty address and failure. EXACTLY decodes the image
     * scaled down to the target view's size, and RGB_565 uses 2 bytes per pixel instead of the 4
     * of ARGB_8888, at the cost of transparency.
     */
    static DisplayImageOptions plain(int placeholder) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Same settings as plain, with RoundedBitmapDisplayer drawing the bitmap with corners of
     * roundPixels pixels.
     */
    static DisplayImageOptions rounded(int placeholder, int roundPixels) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholder)
                .showImageForEmptyUri(placeholder)
                .showImageOnFail(placeholder)
                .cacheInMemory(true).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY).resetViewBeforeLoading(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(roundPixels)).build();
    }

    /**
     * These no-argument getters all return white-placeholder plain options, built anew on each
     * call.
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getDisplayOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getLargeImageOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getSmallImageOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getContext() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getScreenWidth() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getImageOptions(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    public static DisplayImageOptions getDisplayOptions(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    public static DisplayImageOptions imageOptions(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    public static DisplayImageOptions refreshImageOptions(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    /**
     * Returns display options, not a pixel value: the user_icon placeholder with the given corner
     * radius. dpToPx below uses download_failure_bg instead.
     */
    public static DisplayImageOptions dp2px(int roundPixels) {
        return rounded(R.drawable.user_icon, roundPixels);
    }

    public static DisplayImageOptions dpToPx(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    public static DisplayImageOptions getAvatarDisplayOptions(int roundPixels) {
        return rounded(R.drawable.user_icon, roundPixels);
    }

    public static DisplayImageOptions getLogoDisplayOptions(int roundPixels) {
        return rounded(R.drawable.download_failure_bg, roundPixels);
    }

    public static void showNetworkError() {
        show("网络异常，请检查网络设置！", 1);
    }

    /**
     * Both spellings forward the same seconds, button and idle text to
     * VerifyCodeTimer.startCountdown.
     */
    public static void startCountdown(int seconds, Button button, String idleText) {
        VerifyCodeTimer.startCountdown(seconds, button, idleText);
    }

    public static void startCountDown(int seconds, Button button, String idleText) {
        VerifyCodeTimer.startCountdown(seconds, button, idleText);
    }

    /** Stops a running countdown and gives the button back its idle text. */
    public static void cancelCountdown() {
        VerifyCodeTimer.resetButton();
    }

    /** Drops the countdown's button and handler when the screen goes away. */
    public static void release() {
        // The button is cleared before the handler is cancelled; the toast is then cancelled and
        // nulled, as in ToastUtil.cancelToast.
        VerifyCodeTimer.clearButton();
        VerifyCodeTimer.cancelHandler();
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
