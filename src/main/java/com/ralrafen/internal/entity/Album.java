/*
 * valueOf builds an album from a loader cursor row, and the album is passed between components as
 * a Parcelable whose read and write order must stay matched. Only the count changes after
 * construction, through addCaptureCount.
 */
package com.ralrafen.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.velvaria.R;
import com.ralrafen.internal.loader.AlbumLoader;

/**
 * One album (media-store bucket) as the album list shows it: its id, cover, name and media count.
 * The "all" album holds every picture and video that the picker lists.
 */
public class Album implements Parcelable {
    /**
     * isAll recognises the all album only by this id, the string "-1".
     */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);
    public static final String ALBUM_NAME_ALL = "All";

    private final String id;
    private final Uri cover;
    private final String displayName;
    private long count;

    public Album(String id, Uri cover, String albumName, long count) {
        this.id = id;
        this.cover = cover;
        this.displayName = albumName;
        this.count = count;
    }

    protected Album(Parcel source) {
        id = source.readString();
        // Fields are read in the order writeToParcel writes them (id, cover, name, count);
        // changing one side alone corrupts every later field.
        cover = source.readParcelable(Uri.class.getClassLoader());
        displayName = source.readString();
        count = source.readLong();
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    /** Reads the row the cursor stands on (the columns of {@link AlbumLoader}). */
    public static Album valueOf(Cursor cursor) {
        // The URI column may be null, which gives a null cover; each column is looked up by name
        // on every call.
        String uri = cursor.getString(cursor.getColumnIndex(AlbumLoader.COLUMN_URI));
        return new Album(
                cursor.getString(cursor.getColumnIndex(AlbumLoader.COLUMN_BUCKET_ID)),
                uri != null ? Uri.parse(uri) : null,
                cursor.getString(cursor.getColumnIndex(AlbumLoader.COLUMN_BUCKET_DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndex(AlbumLoader.COLUMN_COUNT)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(cover, 0);
        dest.writeString(displayName);
        dest.writeLong(count);
    }

    public String getId() {
        return id;
    }

    public Uri getCover() {
        return cover;
    }

    public long getCount() {
        return count;
    }

    /** Counts the camera tile that the grid shows first in this album. */
    public void addCaptureCount() {
        // Example: an album of 12 items reports 13 once the camera tile is counted, and isEmpty is
        // then false.
        count++;
    }

    public String getDisplayName(Context context) {
        if (isAll()) {
            // The all album's name comes from a string resource, so its stored display name is
            // ignored.
            return context.getString(R.string.picker_album_name_all);
        }
        return displayName;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public boolean isEmpty() {
        // Compares the stored count, which includes any camera tile that was added.
        return count == 0;
    }
}
