package core.cache.manager;

import android.content.Context;

import com.velvaria.app.GaudetenetApplication;

import java.io.File;

/**
 * The app's file cache: files kept under the cache folder "filecache" of the app. clear() empties
 * it.
 */
public class FileCacheManager {

    private static volatile FileCacheManager instance;

    private final File cacheDir;

    private FileCacheManager(Context context) {
        File base = context != null ? context.getCacheDir() : null;
        cacheDir = base != null ? new File(base, "filecache") : null;
    }

    public static FileCacheManager getInstance() {
        if (instance == null) {
            synchronized (FileCacheManager.class) {
                if (instance == null) {
                    instance = new FileCacheManager(GaudetenetApplication.getAppContext());
                }
            }
        }
        return instance;
    }

    /** Deletes every file and folder in the cache; the cache folder itself stays. */
    public void clear() {
        if (cacheDir == null) {
            return;
        }
        File[] files = cacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            delete(file);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
