/*
 * Queries the media store's files table for every non-empty picture or video of the types chosen
 * in SelectionSpec, newest modified first. It then folds the rows into one row per bucket inside a
 * MatrixCursor. newInstance builds the type filter from the shared spec, and loadInBackground does
 * the grouping on the loader thread. An "all" row with the overall total comes first, followed by
 * the buckets in the order their newest item appeared.
 */
package com.ralrafen.internal.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.ralrafen.internal.entity.Album;
import com.ralrafen.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the albums: every media-store bucket that holds a picture or video of the chosen types,
 * newest first, after an "all" row. Each row has the bucket id and name, the cover uri and the
 * count ({@link Album#valueOf}).
 */
public class AlbumLoader extends CursorLoader {
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_BUCKET_DISPLAY_NAME = "bucket_display_name";
    public static final String COLUMN_URI = "uri";
    public static final String COLUMN_COUNT = "count";
    /**
     * Column layout of the returned cursor. Here _ID holds a bucket's position in the list, not a
     * media id.
     */
    private static final String[] COLUMNS = {
            MediaStore.Files.FileColumns._ID, COLUMN_BUCKET_ID, COLUMN_BUCKET_DISPLAY_NAME, COLUMN_URI, COLUMN_COUNT};
    /**
     * The mime type is queried only to choose the right table for each cover uri.
     */
    private static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID, COLUMN_BUCKET_ID, COLUMN_BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE};
    private static final String BUCKET_ORDER_BY = MediaStore.MediaColumns.DATE_MODIFIED + " DESC";

    private AlbumLoader(Context context, String selection, String[] selectionArgs) {
        super(context, MediaStore.Files.getContentUri("external"), PROJECTION, selection, selectionArgs, BUCKET_ORDER_BY);
    }

    public static CursorLoader newInstance(Context context) {
        SelectionSpec spec = SelectionSpec.getInstance();
        String selection;
        String[] args;
        // Images-only and videos-only each bind one media-type argument, and the mixed case binds
        // two.
        if (spec.onlyShowImages()) {
            // SIZE>0 drops zero-length entries from both the counts and the covers.
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + ">0";
            args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
        } else if (spec.onlyShowVideos()) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.MediaColumns.SIZE + ">0";
            args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        } else {
            // The parentheses make the SIZE condition apply to both media types and not only to
            // the second.
            selection = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR "
                    + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.MediaColumns.SIZE + ">0";
            args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        }
        return new AlbumLoader(context, selection, args);
    }

    @Override
    public Cursor loadInBackground() {
        // The parent runs the query with the selection built in newInstance; the code handles a
        // null cursor.
        Cursor media = super.loadInBackground();
        MatrixCursor albums = new MatrixCursor(COLUMNS);
        // bucket id -> {name, cover uri, count}; rows come newest first, so the first row of a
        // bucket is its cover.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        int total = 0;
        String allCover = null;
        if (media != null) {
            try {
                while (media.moveToNext()) {
                    long id = media.getLong(media.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    String bucketId = media.getString(media.getColumnIndex(COLUMN_BUCKET_ID));
                    String name = media.getString(media.getColumnIndex(COLUMN_BUCKET_DISPLAY_NAME));
                    String mime = media.getString(media.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
                    // Picks the images, video or files table by mime type, so the cover opens with
                    // the right provider.
                    String cover = contentUri(id, mime).toString();
                    // Rows arrive newest first, so the first row overall becomes the cover of
                    // "all". It stays null when there are no rows.
                    if (allCover == null) {
                        allCover = cover;
                    }
                    total++;
                    Object[] bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        // A bucket's first row is its newest, so it becomes the bucket's cover and
                        // the count starts at 1.
                        buckets.put(bucketId, new Object[]{name, cover, 1});
                    } else {
                        // Later rows of the same bucket only raise its boxed count.
                        bucket[2] = (Integer) bucket[2] + 1;
                    }
                }
            } finally {
                // The source cursor is closed even if reading throws; the returned MatrixCursor
                // holds its own copies of the values.
                media.close();
            }
        }
        // The "all" row is added even when nothing matched, with a null cover and a count of 0.
        albums.addRow(new Object[]{Album.ALBUM_ID_ALL, Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover, total});
        List<String> ids = new ArrayList<>(buckets.keySet());
        // LinkedHashMap keeps the order of first appearance. For example, rows A1, B1, A2 give
        // "all" with 3, then A with cover A1 and 2, then B with cover B1 and 1.
        for (int i = 0; i < ids.size(); i++) {
            Object[] bucket = buckets.get(ids.get(i));
            // The index i fills the _ID column, so the buckets are numbered 0, 1, 2 in list order.
            albums.addRow(new Object[]{i, ids.get(i), bucket[0], bucket[1], bucket[2]});
        }
        return albums;
    }

    /**
     * A mime type that is neither image nor video, or a null one, falls back to the generic files
     * table.
     */
    static Uri contentUri(long id, String mimeType) {
        Uri base;
        if (mimeType != null && mimeType.startsWith("image")) {
            base = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (mimeType != null && mimeType.startsWith("video")) {
            base = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            base = MediaStore.Files.getContentUri("external");
        }
        return ContentUris.withAppendedId(base, id);
    }

    @Override
    public void onContentChanged() {
        // The list is loaded once per screen; media-store changes while it is open don't reload it.
    }
}
