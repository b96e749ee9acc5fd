// Small replacement of Yalantis's uCrop (com.yalantis.ucrop), written from the app's callers: only the members they use.
package com.yalantis.ucrop.callback;

import android.net.Uri;

import androidx.annotation.NonNull;

/** The outcome of a crop: the saved file and where the crop sat in the source, or the error. */
public interface BitmapCropCallback {

    void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(@NonNull Throwable t);
}
