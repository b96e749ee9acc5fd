package com.velvaria.utils;

import android.content.Context;
import android.net.Uri;

/**
 * The file path behind a picked picture's address (see {@link UriUtils}).
 */
public class FilePathResolver {

    public static String getPath(Context context, Uri uri) {
        return UriUtils.getPath(context, uri);
    }
}
