package com.velvaria.invitations;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the phone holds before the app runs: a photo taken earlier. */
public final class Device {

    private Device() {
    }

    /** The device's one photo, in the media store (as the media scanner fills it) and on disk. */
    public static void hasAPhoto() throws IOException {
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "us.png");
        photo.put(MediaStore.Images.Media.WIDTH, 600);
        photo.put(MediaStore.Images.Media.HEIGHT, 800);
        Uri row = media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        File file;
        try (Cursor stored = media.query(row, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            stored.moveToFirst();
            file = new File(stored.getString(0));
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        photo.clear(); // the test provider leaves these empty
        photo.put(MediaStore.Images.Media.SIZE, file.length());
        photo.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        media.update(row, photo, null, null);
    }
}
