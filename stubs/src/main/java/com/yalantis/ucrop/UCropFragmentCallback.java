// Small replacement of Yalantis's uCrop (com.yalantis.ucrop), written from the app's callers: only the members they use.
package com.yalantis.ucrop;

/** What a {@link UCropFragment}'s host is told: loading shown or hidden, and the crop's result. */
public interface UCropFragmentCallback {

    void loadingProgress(boolean showLoader);

    void onCropFinish(UCropFragment.UCropResult result);
}
