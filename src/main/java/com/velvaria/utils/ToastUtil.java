/*
 * Extends ToastUtils with more named getters for Universal Image Loader display options, plus
 * toast helpers that act on the shared static toast. Every getter builds a fresh options object
 * through the inherited plain or rounded builders. They differ only in the placeholder resource
 * and, for the rounded ones, the corner radius in pixels passed by the caller.
 */
package com.velvaria.utils;

import android.widget.Button;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.velvaria.R;

import app.util.VerifyCodeTimer;

/**
 * Toasts, the verification-code countdown and the image display options of the lists.
 */
public class ToastUtil extends ToastUtils {

    /**
     * Each getter from here down to getBigImageOptions builds the same white-placeholder options
     * as ToastUtils.plain.
     */
    public static DisplayImageOptions getThumbOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getDefaultOptions() {
        return plain(R.color.white);
    }

    public static DisplayImageOptions getImageOptions() {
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

    /**
     * Returns display options, not an address: the user icon stands in while loading, for an empty
     * address and on failure.
     */
    public static DisplayImageOptions getFaceBaseUrl() {
        return plain(R.drawable.user_icon);
    }

    /**
     * The rounded getters split by placeholder: download_failure_bg for general pictures and
     * user_icon for the rest. roundPixels goes unchanged to RoundedBitmapDisplayer as the corner
     * radius.
     */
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
        // colorRes is passed where the other getters pass a drawable id; the plain getters
        // likewise use R.color.white as their placeholder.
        return rounded(colorRes, roundPixels);
    }

    public static void cancelToast() {
        // The field is nulled after cancelling so a later show() creates a fresh toast and
        // ToastUtils.release() finds nothing to cancel.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static void showErrorToast() {
        // Same message and state as ToastUtils.showNetworkError; state 1 is the only state show()
        // displays.
        show("网络异常，请检查网络设置！", 1);
    }

}
