// Small replacement of Yalantis's uCrop (com.yalantis.ucrop), written from the app's callers: only the members they use.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvaria.R;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;
import com.yalantis.ucrop.view.TransformImageView;
import com.yalantis.ucrop.view.UCropView;

/**
 * The crop area as a fragment, set up from a {@link UCrop} bundle. {@link #cropAndSaveImage()}
 * crops on a worker thread and hands the result to the host's {@link UCropFragmentCallback}.
 */
public class UCropFragment extends Fragment {
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    public static final Bitmap.CompressFormat DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
    private static final int SCALE = 1;
    private static final int ROTATE = 2;
    private static final int ALL = 3;
    private UCropFragmentCallback callback;
    private GestureCropImageView mGestureCropImageView;
    private OverlayView mOverlayView;
    private Bitmap.CompressFormat mCompressFormat = DEFAULT_COMPRESS_FORMAT;
    private int mCompressQuality = DEFAULT_COMPRESS_QUALITY;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static UCropFragment newInstance(Bundle uCrop) {
        UCropFragment fragment = new UCropFragment();
        fragment.setArguments(uCrop);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) getParentFragment();
        } else if (context instanceof UCropFragmentCallback) {
            callback = (UCropFragmentCallback) context;
        } else {
            throw new IllegalArgumentException(context.toString() + " must implement UCropFragmentCallback");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the crop view is wired up; the library's fragment also builds bottom controls,
        // rotate and scale wheels and ratio tabs.
        View rootView = inflater.inflate(R.layout.picker_ucrop_fragment, container, false);
        UCropView uCropView = rootView.findViewById(R.id.ucrop);
        mGestureCropImageView = uCropView.getCropImageView();
        mOverlayView = uCropView.getOverlayView();
        mGestureCropImageView.setTransformImageListener(new TransformImageView.TransformImageListener() {
            @Override
            public void onLoadComplete() {
                callback.loadingProgress(false);
            }

            @Override
            public void onLoadFailure(@NonNull Exception e) {
                callback.loadingProgress(false);
                callback.onCropFinish(getError(e));
            }

            // Left empty; the library's fragment writes the angle and the scale into texts by its
            // wheels.
            @Override
            public void onRotate(float currentAngle) {
            }

            @Override
            public void onScale(float currentScale) {
            }
        });
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        processOptions(args);
        Uri inputUri = args.getParcelable(UCrop.EXTRA_INPUT_URI);
        Uri outputUri = args.getParcelable(UCrop.EXTRA_OUTPUT_URI);
        if (inputUri != null && outputUri != null) {
            try {
                callback.loadingProgress(true);
                mGestureCropImageView.setImageUri(inputUri, outputUri);
            } catch (Exception e) {
                callback.onCropFinish(getError(e));
            }
        } else {
            callback.onCropFinish(getError(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent))));
        }
        return rootView;
    }

    private void processOptions(@NonNull Bundle bundle) {
        String compressionFormatName = bundle.getString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        if (!TextUtils.isEmpty(compressionFormatName)) {
            mCompressFormat = Bitmap.CompressFormat.valueOf(compressionFormatName);
        }
        mCompressQuality = bundle.getInt(UCrop.Options.EXTRA_COMPRESSION_QUALITY, DEFAULT_COMPRESS_QUALITY);
        int[] gestures = bundle.getIntArray(UCrop.Options.EXTRA_ALLOWED_GESTURES);
        // Without a three-entry array, scaling and rotating both stay on, while the library's
        // default first entry allows scaling only.
        int first = gestures != null && gestures.length == 3 ? gestures[0] : ALL;
        mGestureCropImageView.setScaleEnabled(first == ALL || first == SCALE);
        mGestureCropImageView.setRotateEnabled(first == ALL || first == ROTATE);
        mOverlayView.setFreestyleCropEnabled(bundle.getBoolean(UCrop.Options.EXTRA_FREE_STYLE_CROP, false));
        mOverlayView.setShowCropGrid(bundle.getBoolean(UCrop.Options.EXTRA_SHOW_CROP_GRID, true));
        mOverlayView.setCropFrameStrokeWidth(bundle.getInt(UCrop.Options.EXTRA_CROP_FRAME_STROKE_WIDTH,
                getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width)));
        // Always this default colour; the library reads the dimmed colour from the options,
        // falling back to it.
        mOverlayView.setDimmedColor(getResources().getColor(R.color.ucrop_color_default_dimmed));
        float x = bundle.getFloat(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float y = bundle.getFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        mGestureCropImageView.setTargetAspectRatio(x > 0 && y > 0 ? x / y : 0f);
        int maxSizeX = bundle.getInt(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxSizeY = bundle.getInt(UCrop.EXTRA_MAX_SIZE_Y, 0);
        if (maxSizeX > 0 && maxSizeY > 0) {
            mGestureCropImageView.setMaxResultImageSizeX(maxSizeX);
            mGestureCropImageView.setMaxResultImageSizeY(maxSizeY);
        }
    }

    /** Crops and saves; the host hears loadingProgress(true), then onCropFinish with the result. */
    public void cropAndSaveImage() {
        if (mGestureCropImageView == null) {
            return;
        }
        callback.loadingProgress(true);
        // The library's view crops in a background task and answers on the main thread; this
        // stub's view crops on the caller's thread, so the work runs on a new thread and each
        // answer is posted to the main looper.
        new Thread(() -> mGestureCropImageView.cropAndSaveImage(mCompressFormat, mCompressQuality, new BitmapCropCallback() {
            @Override
            public void onBitmapCropped(@NonNull Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                UCropResult result = getResult(resultUri, mGestureCropImageView.getTargetAspectRatio(), offsetX, offsetY, imageWidth, imageHeight);
                mMainHandler.post(() -> {
                    callback.loadingProgress(false);
                    callback.onCropFinish(result);
                });
            }

            @Override
            public void onCropFailure(@NonNull Throwable t) {
                mMainHandler.post(() -> {
                    callback.loadingProgress(false);
                    callback.onCropFinish(getError(t));
                });
            }
        })).start();
    }

    protected UCropResult getResult(Uri uri, float resultAspectRatio, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        return new UCropResult(Activity.RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, uri)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, resultAspectRatio)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, offsetX)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, offsetY));
    }

    protected UCropResult getError(Throwable throwable) {
        return new UCropResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, throwable));
    }

    /** A crop's result code and intent, as a crop activity would return them. */
    public static class UCropResult {
        public int mResultCode;
        public Intent mResultData;

        public UCropResult(int resultCode, Intent data) {
            mResultCode = resultCode;
            mResultData = data;
        }
    }
}
