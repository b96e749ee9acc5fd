/*
 * Launches the device camera through the picker's configured capture strategy and reports the
 * saved photo back to the caller. onCreate dispatches the capture and records the photo path that
 * CaptureHelper chose. onSaveInstanceState keeps that path, so a recreated activity can still find
 * the file when onActivityResult arrives.
 */
package com.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;

import com.ralrafen.MimeType;
import com.ralrafen.internal.entity.CaptureStrategy;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;
import com.ralrafen.internal.utils.CaptureHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * The picker's camera: takes one photo with the device's camera app (through the picker's
 * {@link CaptureStrategy}) and returns it as an {@link Item} list under {@link #EXTRA_ITEMS} with
 * {@link #RESULT_CAPTURE_DONE}; cancelled, it returns RESULT_CANCELED with no items.
 */
public class CameraActivity extends Activity {
    public static final int REQUEST_CODE = 0x1001;
    public static final String EXTRA_ITEMS = "extra_capture_items";
    public static final int RESULT_CAPTURE_DONE = 0x2001;
    public static final int RESULT_CAPTURE_CONTINUE = 0x2002;
    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_PATH = "state_photo_path";
    private CaptureHelper captureHelper;
    private String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        captureHelper = new CaptureHelper(this);
        // Without a strategy no capture intent can be built, so the activity cancels before
        // launching anything.
        CaptureStrategy strategy = SelectionSpec.getInstance().captureStrategy;
        if (strategy == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        captureHelper.setCaptureStrategy(strategy);
        // On recreation the camera was already launched, so only the path is restored; dispatching
        // again would start a second capture.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString(STATE_PATH);
            return;
        }
        captureHelper.dispatchCaptureIntent(this, REQUEST_CAPTURE);
        // The path is read only after dispatch, because that call is where the helper picks the
        // target file; null means nothing was launched.
        photoPath = captureHelper.getCurrentPhotoPath();
        if (photoPath == null) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PATH, photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        File photo = photoPath == null ? null : new File(photoPath);
        // A non-OK result, a missing path, a missing file or a zero-byte file all count as
        // cancelled.
        if (resultCode != RESULT_OK || photo == null || !photo.exists() || photo.length() == 0) {
            // An empty file left by an aborted capture is deleted so it does not linger on
            // storage.
            if (photo != null && photo.exists() && photo.length() == 0) {
                photo.delete();
            }
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // Scanning registers the new file so gallery queries can list it.
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{photoPath}, null, null);
        Item item = new Item(System.currentTimeMillis(), MimeType.JPEG.toString(), photo.length(), 0);
        // The helper's URI is preferred; a plain file URI is the fallback.
        item.uri = captureHelper.getCurrentPhotoUri() != null ? captureHelper.getCurrentPhotoUri()
                : android.net.Uri.fromFile(photo);
        ArrayList<Item> items = new ArrayList<>();
        items.add(item);
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_ITEMS, items);
        setResult(RESULT_CAPTURE_DONE, result);
        finish();
    }
}
