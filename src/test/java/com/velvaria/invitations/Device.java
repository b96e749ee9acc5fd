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
import java.io.OutputStream;

/** What the phone holds before the app runs: a photo taken earlier, a video, a song. */
public final class Device {

    private Device() {
    }

    /** The device's one photo, in the media store (as the media scanner fills it) and on disk. */
    public static void hasAPhoto() throws IOException {
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "us.png");
        photo.put(MediaStore.Images.Media.WIDTH, 600);
        photo.put(MediaStore.Images.Media.HEIGHT, 800);
        stores(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
                out -> Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out));
    }

    /** The device's one video, in the media store and on disk. */
    public static void hasAVideo() throws IOException {
        ContentValues video = new ContentValues();
        video.put(MediaStore.Video.Media.DISPLAY_NAME, "first-dance.mp4");
        video.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        video.put(MediaStore.Video.Media.DURATION, 15000L);
        stores(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                out -> out.write(new byte[2048]));
    }

    /** The device's one music file, in the media store and on disk. */
    public static void hasASong() throws IOException {
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.DISPLAY_NAME, "our-song.mp3");
        song.put(MediaStore.Audio.Media.DURATION, 215000);
        song.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        stores(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song, MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO,
                out -> out.write(new byte[] {1, 2, 3, 4}));
    }

    private interface Content {
        void writeTo(OutputStream out) throws IOException;
    }

    /** Inserts the media row, writes its file where the store puts it, and fills what the media scanner would. */
    private static void stores(Uri collection, ContentValues values, int mediaType, Content content) throws IOException {
        ContentResolver media = RuntimeEnvironment.getApplication().getContentResolver();
        Uri row = media.insert(collection, values);
        File file;
        try (Cursor stored = media.query(row, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            stored.moveToFirst();
            file = new File(stored.getString(0));
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            content.writeTo(out);
        }
        values.clear(); // the test provider leaves these empty
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
        media.update(row, values, null, null);
    }
}
