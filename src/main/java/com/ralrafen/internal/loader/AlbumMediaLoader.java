/*
 * Queries the files table for one album's pictures and/or videos, newest modified first. It uses
 * the same type and non-zero size filter as AlbumLoader, plus a bucket_id condition when the album
 * is not "all". When capture is on and the album is "all", loadInBackground puts a one-row cursor
 * in front of the results, and Item.valueOf turns that row into the camera tile.
 */
package com.ralrafen.internal.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.ralrafen.internal.entity.Album;
import com.ralrafen.internal.entity.Item;
import com.ralrafen.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the pictures and videos of one album, newest first; with capture on, the "all" album
 * starts with the camera tile row ({@link Item#ITEM_ID_CAPTURE}).
 */
public class AlbumMediaLoader extends CursorLoader {
    /**
     * Item.valueOf reads _ID, MIME_TYPE, SIZE, duration, WIDTH and HEIGHT from these columns. The
     * capture row uses the same array, so both parts of the merged cursor share one column layout.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            "duration"};
    private static final String ORDER_BY = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";
    /**
     * True only for the "all" album with capture requested, as decided in newInstance.
     */
    private final boolean enableCapture;

    private AlbumMediaLoader(Context context, String selection, String[] selectionArgs, boolean capture) {
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION, selection, selectionArgs, ORDER_BY);
        enableCapture = capture;
    }

    public static CursorLoader newInstance(Context context, Album album, boolean capture) {
        SelectionSpec spec = SelectionSpec.getInstance();
        List<String> args = new ArrayList<>();
        StringBuilder selection = new StringBuilder();
        if (spec.onlyShowImages()) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
        } else if (spec.onlyShowVideos()) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        } else {
            // The parentheses keep the AND clauses that follow from binding to the second media
            // type alone.
            selection.append("(").append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=? OR ")
                    .append(MediaStore.Files.FileColumns.MEDIA_TYPE).append("=?)");
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE));
            args.add(String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO));
        }
        selection.append(" AND ").append(MediaStore.MediaColumns.SIZE).append(">0");
        // Arguments are added in the order of their placeholders: the media types first, then the
        // bucket id.
        if (!album.isAll()) {
            selection.append(" AND ").append(AlbumLoader.COLUMN_BUCKET_ID).append("=?");
            args.add(album.getId());
        }
        // A bucket album never shows the camera tile, even when capture is on.
        return new AlbumMediaLoader(context, selection.toString(), args.toArray(new String[0]),
                album.isAll() && capture);
    }

    @Override
    public Cursor loadInBackground() {
        Cursor result = super.loadInBackground();
        if (!enableCapture) {
            return result;
        }
        MatrixCursor dummy = new MatrixCursor(PROJECTION);
        // Values follow PROJECTION's order: id -1, a name, an empty mime type, then zero size,
        // width, height and duration.
        dummy.addRow(new Object[]{Item.ITEM_ID_CAPTURE, "Capture", "", 0, 0, 0, 0});
        // With no query result the grid shows only the camera tile. Otherwise the tile comes
        // first, followed by the media rows.
        return result == null ? dummy : new MergeCursor(new Cursor[]{dummy, result});
    }

    @Override
    public void onContentChanged() {
        // Loaded once per album; media-store changes while it is shown don't reload it.
    }
}
