/*
 * Wraps one media-store row as a final id, size, duration, width and height, plus a mime type and
 * a content uri, and carries it across screens as a Parcelable. The uri is built from the id under
 * the video table when the mime type starts with "video", and under the images table otherwise.
 * valueOf reads a row of AlbumMediaLoader's projection. The camera row from that loader has id -1
 * and an empty mime type, so it gets an images uri and reports neither image nor video. Equality
 * and hashing use only id and uri.
 */
package com.ralrafen.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

/**
 * One picture or video of the device's media store, as the picker lists and returns it.
 */
public class Item implements Parcelable {
    /** Id of the camera tile that the grid shows first when capture is on. */
    public static final long ITEM_ID_CAPTURE = -1;
    public final long id;
    public String mimeType;
    public Uri uri;
    public final long size;
    public final long duration;
    public final int width;
    public final int height;

    /**
     * Width and height are left at 0 when the caller does not know them.
     */
    public Item(long id, String mimeType, long size, long duration) {
        this(id, mimeType, size, duration, 0, 0);
    }

    public Item(long id, String mimeType, long size, long duration, int width, int height) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
        // A null or non-video mime type falls back to the images table. For example, id 42 with
        // "video/mp4" gives the video external content uri with 42 appended.
        Uri content = mimeType != null && mimeType.startsWith("video")
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        this.uri = ContentUris.withAppendedId(content, id);
        this.size = size;
        this.duration = duration;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The uri is read with Uri's class
     * loader because it was written as a nested Parcelable.
     */
    protected Item(Parcel in) {
        id = in.readLong();
        mimeType = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        size = in.readLong();
        duration = in.readLong();
        width = in.readInt();
        height = in.readInt();
    }

    /** Reads the row the cursor stands on (MediaStore.Files columns, see AlbumMediaLoader). */
    public static Item valueOf(Cursor cursor) {
        // The cursor must hold all six columns read here, including the plain "duration" column
        // that AlbumMediaLoader puts in its projection.
        return new Item(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)),
                cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.SIZE)),
                cursor.getLong(cursor.getColumnIndex("duration")),
                cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.WIDTH)),
                cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns.HEIGHT)));
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    public Uri getContentUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCapture() {
        // Only the row that AlbumMediaLoader prepends when capture is on has this id.
        return id == ITEM_ID_CAPTURE;
    }

    public boolean isImage() {
        return mimeType != null && mimeType.startsWith("image");
    }

    public boolean isVideo() {
        return mimeType != null && mimeType.startsWith("video");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        // Mime type, size and dimensions are not compared, so two rows with the same id and uri
        // count as one item, for example in SelectionManager's set.
        return id == other.id && (uri == null ? other.uri == null : uri.equals(other.uri));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with the id's hash times 31 plus the uri's hash, or
        // 0 when there is no uri.
        return Long.valueOf(id).hashCode() * 31 + (uri == null ? 0 : uri.hashCode());
    }
}
