/*
 * A lazily created singleton that forwards string writes to PrefsHelper. The file name and the key
 * are chosen on each call. getInstance is synchronized, so concurrent first calls still create
 * only one instance.
 */
package app.core.util;

import android.content.Context;

import com.velvaria.utils.PrefsHelper;

/**
 * Values kept in a named SharedPreferences file (see {@link PrefsHelper}).
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;

    public static synchronized PreferenceHelper getInstance() {
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }

    public void putString(Context context, String fileName, String key, String value) {
        PrefsHelper.getInstance().putString(context, fileName, key, value);
    }
}
