// Small replacement of Yalantis's uCrop (com.yalantis.ucrop), written from the app's callers: only the members they use.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the source picture under a matrix that the crop view moves and scales. The picture is
 * decoded from its uri, sampled down so that neither side passes the max bitmap size.
 */
public class TransformImageView extends ImageView {
    private static final int DEFAULT_MAX_BITMAP_SIZE = 2048;
    protected final Matrix mCurrentImageMatrix = new Matrix();
    protected Bitmap mBitmap;
    protected int mSampleSize = 1;
    protected TransformImageListener mTransformImageListener;
    private Uri mImageInputUri;
    private Uri mImageOutputUri;
    private int mMaxBitmapSize;

    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        mTransformImageListener = transformImageListener;
    }

    /** 0 or less keeps the default (2048 px). */
    public void setMaxBitmapSize(int maxBitmapSize) {
        mMaxBitmapSize = maxBitmapSize;
    }

    public int getMaxBitmapSize() {
        // When no size is set, the stub falls back to a fixed 2048 px, unlike uCrop, which works
        // out its default maximum bitmap size from the device.
        return mMaxBitmapSize > 0 ? mMaxBitmapSize : DEFAULT_MAX_BITMAP_SIZE;
    }

    public Uri getImageInputUri() {
        return mImageInputUri;
    }

    public Uri getImageOutputUri() {
        return mImageOutputUri;
    }

    /**
     * Decodes the picture at imageUri on a worker thread and shows it; the listener hears
     * onLoadComplete or onLoadFailure on the main thread. The crop is later saved to outputUri.
     */
    public void setImageUri(@NonNull Uri imageUri, @Nullable Uri outputUri) throws Exception {
        mImageInputUri = imageUri;
        mImageOutputUri = outputUri;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = decode(imageUri);
                if (bitmap == null) {
                    error = new IOException("Can't decode " + imageUri);
                }
            } catch (IOException | RuntimeException e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            main.post(() -> {
                if (failure != null) {
                    if (mTransformImageListener != null) {
                        mTransformImageListener.onLoadFailure(failure);
                    }
                    return;
                }
                mBitmap = result;
                setImageBitmap(result);
                onImageLaidOut();
                if (mTransformImageListener != null) {
                    mTransformImageListener.onLoadComplete();
                }
            });
        }).start();
    }

    /**
     * The stub does not read the picture's EXIF orientation, so a rotated photo shows as stored,
     * unlike uCrop, which applies that orientation when it loads the bitmap.
     */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int max = getMaxBitmapSize();
        mSampleSize = 1;
        while (options.outWidth / mSampleSize > max || options.outHeight / mSampleSize > max) {
            mSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = mSampleSize;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** Called when the picture or the view size changed; the crop view places the picture here. */
    protected void onImageLaidOut() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mBitmap != null) {
            onImageLaidOut();
        }
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        mCurrentImageMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void postScale(float deltaScale, float px, float py) {
        if (deltaScale != 0) {
            mCurrentImageMatrix.postScale(deltaScale, deltaScale, px, py);
            setImageMatrix(mCurrentImageMatrix);
            if (mTransformImageListener != null) {
                mTransformImageListener.onScale(getCurrentScale());
            }
        }
    }

    public void postTranslate(float deltaX, float deltaY) {
        if (deltaX != 0 || deltaY != 0) {
            mCurrentImageMatrix.postTranslate(deltaX, deltaY);
            setImageMatrix(mCurrentImageMatrix);
        }
    }
}
