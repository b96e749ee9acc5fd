package com.velvaria.ui.webview.chat53kf;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.velvaria.app.GaudetenetApplication;

import java.io.File;

/**
 * Intents that fetch a picture for the web chat: from the album, or a new photo saved in the
 * chat's cache folder.
 */
public class FileIntentHelper {

    public static String getCacheDirPath() {
        return new File(GaudetenetApplication.getAppContext().getExternalCacheDir() != null
                ? GaudetenetApplication.getAppContext().getExternalCacheDir()
                : GaudetenetApplication.getAppContext().getCacheDir(), "chat53kf").getAbsolutePath();
    }

    public static Intent createAlbumIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    public static Intent createCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photo = new File(getCacheDirPath(), System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        return intent;
    }
}
