package com.velvaria.ui.webview.chat53kf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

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
        // From Android 7 a file uri may not leave the app: the camera gets the file by the FileProvider.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(GaudetenetApplication.getAppContext(), "com.mj.fileprovider", photo) : Uri.fromFile(photo));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
