package com.velvaria.utils;

import com.velvaria.app.GaudetenetApplication;

import java.io.File;

/**
 * Empties the app's cache folders (the system cache folder and the image cache folder).
 */
public class CacheUtils {

    public static void clearCache() {
        if (GaudetenetApplication.getAppContext() != null) {
            FileUtils.deleteFile(GaudetenetApplication.getAppContext().getCacheDir());
        }
        FileUtils.deleteFile(new File(ScreenUtils.imageCacheDir));
    }
}
