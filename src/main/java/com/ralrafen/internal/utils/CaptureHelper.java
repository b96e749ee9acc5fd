/*
 * Starts the device camera app to take a photo into a file it creates beforehand, placed in a
 * folder chosen by the CaptureStrategy. The file is exposed to the camera through a FileProvider
 * content URI. The URI and path are kept so the caller can read them back after the activity
 * result. setCaptureStrategy must be called first; without it dispatchCaptureIntent does nothing.
 */
package com.ralrafen.internal.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ralrafen.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the device's camera app: makes the file (public Pictures folder or the
 * app's own, as the {@link CaptureStrategy} says), shares it through the strategy's FileProvider
 * authority and sends the capture intent.
 */
public class CaptureHelper {
    /**
     * Held weakly so this helper does not keep the activity alive; dispatch quietly gives up once
     * the activity is gone.
     */
    private final WeakReference<Activity> mContext;
    private CaptureStrategy mCaptureStrategy;
    private Uri mCurrentPhotoUri;
    private String mCurrentPhotoPath;

    public CaptureHelper(Activity activity) {
        mContext = new WeakReference<>(activity);
    }

    /** Whether some app on the device answers the capture intent. */
    public static boolean hasCameraFeature(Context context) {
        // This asks the package manager whether the device declares any camera, front, back or
        // external.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        mCaptureStrategy = strategy;
    }

    /** Starts the camera app; the photo is at {@link #getCurrentPhotoUri()} when it returns OK. */
    public void dispatchCaptureIntent(Context context, int requestCode) {
        Activity activity = mContext.get();
        // Without an activity or a strategy nothing is started, and the previous URI and path are
        // kept.
        if (activity == null || mCaptureStrategy == null) {
            return;
        }
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile;
        try {
            // On failure the URI and path are cleared so that the getters do not report a stale
            // photo from an earlier capture.
            photoFile = createImageFile(context);
        } catch (IOException e) {
            e.printStackTrace();
            mCurrentPhotoPath = null;
            mCurrentPhotoUri = null;
            return;
        }
        mCurrentPhotoPath = photoFile.getAbsolutePath();
        // getUriForFile throws IllegalArgumentException if the strategy's authority is not a
        // declared FileProvider or the folder is outside its configured paths.
        mCurrentPhotoUri = FileProvider.getUriForFile(context, mCaptureStrategy.authority, photoFile);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        // These flags let the camera app write the photo into the content URI and read it back.
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(captureIntent, requestCode);
    }

    private File createImageFile(Context context) throws IOException {
        // The name is precise only to the second, so two captures in the same second share a file
        // and the second one reuses the existing file.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = String.format("JPEG_%s.jpg", timeStamp);
        File storageDir;
        if (mCaptureStrategy.isPublic) {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        // If the chosen external folder is unavailable, the app's internal files folder is used
        // instead.
        if (storageDir == null) {
            storageDir = context.getFilesDir();
        }
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("Can't make " + storageDir);
        }
        File file = new File(storageDir, imageFileName);
        // An existing file with this name is kept and returned rather than treated as an error.
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("Can't make " + file);
        }
        return file;
    }

    public Uri getCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }
}
