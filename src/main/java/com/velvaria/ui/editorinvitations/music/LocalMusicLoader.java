package com.velvaria.ui.editorinvitations.music;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.velvaria.entity.invitition.LocalMusicBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads the music files of the device's media store, for the local music upload list.
 */
public class LocalMusicLoader {

    /** Every file the media store marks as music, by title; none chosen. Empty when it can't be read. */
    public static List<LocalMusicBean> loadMusics(Context context) {
        List<LocalMusicBean> musics = new ArrayList<LocalMusicBean>();
        String[] columns = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.SIZE};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                    MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"},
                    MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
            while (cursor != null && cursor.moveToNext()) {
                LocalMusicBean music = new LocalMusicBean();
                music.setFileName(cursor.getString(0));
                music.setDuration(cursor.getInt(1));
                music.setFileUrl(cursor.getString(2));
                music.setSize(formatSize(cursor.getLong(3)));
                music.setIsChoose(0);
                musics.add(music);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return musics;
    }

    /** A duration in ms as whole seconds, e.g. 215000 -> "215". */
    public static String formatDuration(int duration) {
        return String.valueOf(duration / 1000);
    }

    /** A size in bytes in megabytes with two decimals, e.g. 3355443 -> "3.20M". */
    public static String formatSize(long size) {
        return String.format(Locale.US, "%.2fM", size / 1024f / 1024f);
    }
}
