package com.velvaria.callback;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Fades an image in the first time its URL is shown; later displays of the same URL appear at once.
 */
public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

    private static final AnimateFirstDisplayListener INSTANCE = new AnimateFirstDisplayListener();

    private static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

    public static AnimateFirstDisplayListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null && view instanceof ImageView) {
            if (displayedImages.add(imageUri)) {
                FadeInBitmapDisplayer.animate(view, 500);
            }
        }
    }
}
