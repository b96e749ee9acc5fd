// Small replacement of Yalantis's uCrop (com.yalantis.ucrop), written from the app's callers: only the members they use.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The picture under the crop area: pinch scales it and a drag moves it, always keeping the crop
 * area covered. {@link #cropAndSaveImage} cuts the covered part out of the source, scales it to
 * the max result size and writes it to the output uri.
 */
public class GestureCropImageView extends TransformImageView {
    private final RectF mCropRect = new RectF();
    private float mTargetAspectRatio;
    private float mMaxScaleMultiplier = 10.0f;
    private float mMinScale;
    private int mMaxResultImageSizeX;
    private int mMaxResultImageSizeY;
    private long mImageToWrapCropBoundsAnimDuration;
    private boolean mScaleEnabled = true;
    private boolean mRotateEnabled = true;
    private CropBoundsChangeListener mCropBoundsChangeListener;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    /** Told when the target ratio is known, so the overlay draws the same crop area. */
    public interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    public GestureCropImageView(Context context) {
        this(context, null);
    }

    public GestureCropImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getCurrentScale();
                float delta = detector.getScaleFactor();
                float maxScale = mMinScale * mMaxScaleMultiplier;
                if (scale * delta > maxScale) {
                    delta = maxScale / scale;
                }
                postScale(delta, detector.getFocusX(), detector.getFocusY());
                wrapCropBounds();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                postTranslate(-distanceX, -distanceY);
                wrapCropBounds();
                return true;
            }
        });
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        mCropBoundsChangeListener = listener;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        mScaleEnabled = scaleEnabled;
    }

    /** Stored; the crop screens of this app turn the picture by no gesture. */
    public void setRotateEnabled(boolean rotateEnabled) {
        mRotateEnabled = rotateEnabled;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        mMaxScaleMultiplier = maxScaleMultiplier;
    }

    /** Stored; the picture is put back over the crop area at once, with no animation. */
    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        mImageToWrapCropBoundsAnimDuration = duration;
    }

    public void setMaxResultImageSizeX(int maxResultImageSizeX) {
        mMaxResultImageSizeX = maxResultImageSizeX;
    }

    public void setMaxResultImageSizeY(int maxResultImageSizeY) {
        mMaxResultImageSizeY = maxResultImageSizeY;
    }

    /** Width / height of the crop area; 0 takes the picture's own ratio once it is loaded. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        mTargetAspectRatio = targetAspectRatio;
        if (mBitmap != null) {
            onImageLaidOut();
        } else if (targetAspectRatio > 0 && mCropBoundsChangeListener != null) {
            mCropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    /** Nothing runs between gestures, so there is nothing to stop. */
    public void cancelAllAnimations() {
    }

    @Override
    protected void onImageLaidOut() {
        if (mBitmap == null) {
            return;
        }
        if (mTargetAspectRatio <= 0) {
            mTargetAspectRatio = mBitmap.getWidth() / (float) mBitmap.getHeight();
        }
        mCropRect.set(OverlayView.cropBounds(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom(), mTargetAspectRatio));
        if (mCropBoundsChangeListener != null) {
            mCropBoundsChangeListener.onCropAspectRatioChanged(mTargetAspectRatio);
        }
        // Centre the picture over the crop area at the smallest scale that covers it.
        float bw = mBitmap.getWidth();
        float bh = mBitmap.getHeight();
        mMinScale = mCropRect.width() > 0 ? Math.max(mCropRect.width() / bw, mCropRect.height() / bh) : 1f;
        mCurrentImageMatrix.reset();
        mCurrentImageMatrix.postScale(mMinScale, mMinScale);
        mCurrentImageMatrix.postTranslate(mCropRect.centerX() - bw * mMinScale / 2f,
                mCropRect.centerY() - bh * mMinScale / 2f);
        setImageMatrix(mCurrentImageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        if (!mScaleDetector.isInProgress()) {
            mGestureDetector.onTouchEvent(event);
        }
        return true;
    }

    /** Scales up and moves the picture so that it covers the whole crop area again. */
    private void wrapCropBounds() {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return;
        }
        if (getCurrentScale() < mMinScale) {
            postScale(mMinScale / getCurrentScale(), mCropRect.centerX(), mCropRect.centerY());
        }
        RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mCurrentImageMatrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        if (image.left > mCropRect.left) {
            dx = mCropRect.left - image.left;
        } else if (image.right < mCropRect.right) {
            dx = mCropRect.right - image.right;
        }
        if (image.top > mCropRect.top) {
            dy = mCropRect.top - image.top;
        } else if (image.bottom < mCropRect.bottom) {
            dy = mCropRect.bottom - image.bottom;
        }
        postTranslate(dx, dy);
    }

    /**
     * Cuts the crop area out of the picture and saves it; runs on the calling thread and reports
     * to the callback there. Offsets and size are in source pixels of the decoded picture.
     */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat compressFormat, int compressQuality,
                                 @Nullable BitmapCropCallback cropCallback) {
        try {
            if (mBitmap == null) {
                throw new IllegalStateException("No picture loaded");
            }
            Uri output = getImageOutputUri();
            if (output == null) {
                throw new IllegalStateException("No output uri");
            }
            Matrix inverse = new Matrix();
            mCurrentImageMatrix.invert(inverse);
            RectF crop = new RectF(mCropRect.isEmpty()
                    ? new RectF(0, 0, getWidth(), getHeight()) : mCropRect);
            inverse.mapRect(crop);
            int left = Math.max(0, Math.round(crop.left));
            int top = Math.max(0, Math.round(crop.top));
            int right = Math.min(mBitmap.getWidth(), Math.round(crop.right));
            int bottom = Math.min(mBitmap.getHeight(), Math.round(crop.bottom));
            if (right - left < 1 || bottom - top < 1) {
                left = 0;
                top = 0;
                right = mBitmap.getWidth();
                bottom = mBitmap.getHeight();
            }
            Bitmap cropped = Bitmap.createBitmap(mBitmap, left, top, right - left, bottom - top);
            if (mMaxResultImageSizeX > 0 && mMaxResultImageSizeY > 0
                    && (cropped.getWidth() > mMaxResultImageSizeX || cropped.getHeight() > mMaxResultImageSizeY)) {
                float scale = Math.min(mMaxResultImageSizeX / (float) cropped.getWidth(),
                        mMaxResultImageSizeY / (float) cropped.getHeight());
                cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropped.getWidth() * scale)),
                        Math.max(1, Math.round(cropped.getHeight() * scale)), true);
            }
            try (OutputStream out = getContext().getContentResolver().openOutputStream(output)) {
                if (out == null) {
                    throw new IOException("Can't write " + output);
                }
                cropped.compress(compressFormat, compressQuality, out);
            }
            if (cropCallback != null) {
                cropCallback.onBitmapCropped(output, left * mSampleSize, top * mSampleSize,
                        cropped.getWidth(), cropped.getHeight());
            }
        } catch (Exception e) {
            if (cropCallback != null) {
                cropCallback.onCropFailure(e);
            }
        }
    }
}
