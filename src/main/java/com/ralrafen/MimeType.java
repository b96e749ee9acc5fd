/*
 * Lists fourteen image and video formats, each bound to its MIME string, with preset sets and
 * string checks used when filtering media.
 */
package com.ralrafen;

import android.text.TextUtils;

import java.util.EnumSet;
import java.util.Set;

/** The media types the picker can list; {@link #toString()} gives the MIME type. */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/x-ms-bmp"),
    WEBP("image/webp"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    THREEGPP2("video/3gpp2"),
    MKV("video/x-matroska"),
    WEBM("video/webm"),
    TS("video/mp2ts"),
    AVI("video/avi");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    /**
     * Each preset returns a new mutable EnumSet, so a caller may add or remove types without
     * affecting later calls.
     */
    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, THREEGPP2, MKV, WEBM, TS, AVI);
    }

    /**
     * Matches any type that starts with "image", including ones not listed here such as
     * image/heic; null gives false.
     */
    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    /**
     * An exact, case-insensitive match: PNG accepts "IMAGE/PNG" but not "image/png; q=1"; an empty
     * or null string gives false.
     */
    public boolean checkType(String type) {
        return !TextUtils.isEmpty(type) && mimeTypeName.equalsIgnoreCase(type);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
