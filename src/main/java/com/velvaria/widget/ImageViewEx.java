/*
 * Shows a drawable through an image matrix built from two parts: a base matrix that fits the whole
 * picture into the view and centres it, and a user zoom factor applied about the view centre. The
 * base is recomputed after each layout and each new drawable, and setting a drawable also resets
 * the zoom to 1. zoomTo clamps the factor to the range from getMiniZoom to getMaxZoom before
 * applying it.
 */
package com.velvaria.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Picture of the photo galleries that can be zoomed about its centre, between the size that
 * fits the view (mini zoom) and four times that (max zoom).
 */
public class ImageViewEx extends ImageView {

    private static final float MAX_ZOOM = 4.0f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix displayMatrix = new Matrix();
    private float scale = 1.0f;

    public ImageViewEx(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fitBase();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        scale = 1.0f;
        fitBase();
    }

    private void fitBase() {
        Drawable d = getDrawable();
        // Returns early until there is both a drawable with a known width and a laid-out size; the
        // next onLayout calls this again.
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        float w = d.getIntrinsicWidth(), h = d.getIntrinsicHeight();
        // Example: a 1000×500 picture in a 400×400 view gives fit 0.4, so it is drawn 400×200 and
        // moved down 100 px to centre it.
        float fit = Math.min(getWidth() / w, getHeight() / h);
        baseMatrix.reset();
        baseMatrix.postScale(fit, fit);
        baseMatrix.postTranslate((getWidth() - w * fit) / 2f, (getHeight() - h * fit) / 2f);
        applyMatrix();
    }

    private void applyMatrix() {
        displayMatrix.set(baseMatrix);
        // Zooms about the view centre on top of the fit, so scale 1 shows exactly the fitted
        // picture.
        displayMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        setImageMatrix(displayMatrix);
    }

    /** Width of the loaded picture, 0 when none is loaded yet. */
    public int getImageWidth() {
        Drawable d = getDrawable();
        return d == null ? 0 : d.getIntrinsicWidth();
    }

    public float getScale() {
        return scale;
    }

    public float getMiniZoom() {
        return 1.0f;
    }

    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    public void zoomTo(float scale) {
        this.scale = Math.max(getMiniZoom(), Math.min(getMaxZoom(), scale));
        applyMatrix();
    }
}
