// Stand-in for the GrowingIO Android SDK (com.growingio.android.sdk): analytics upload needs the
// vendor's cloud, so every call here does nothing.
package com.growingio.android.sdk.collection;

import android.app.Activity;
import android.view.View;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public static void setViewContent(View view, String content) {
    }

    public GrowingIO setPageVariable(Activity activity, String key, String value) {
        return this;
    }

    public GrowingIO setPageVariable(androidx.fragment.app.Fragment fragment, String key, String value) {
        return this;
    }

    public GrowingIO setPeopleVariable(String key, String value) {
        return this;
    }

    public GrowingIO trackFragment(Activity activity, Object fragment) {
        return this;
    }
}
