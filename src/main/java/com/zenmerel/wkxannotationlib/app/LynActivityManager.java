package com.zenmerel.wkxannotationlib.app;

import android.app.Activity;

import app.core.ActivityTracker;

/**
 * The library's view of the screen stack; the app's ActivityTracker keeps the stack.
 */
public class LynActivityManager {

    private static LynActivityManager instance;

    private LynActivityManager() {
    }

    public static synchronized LynActivityManager getScreenManager() {
        if (instance == null) {
            instance = new LynActivityManager();
        }
        return instance;
    }

    /** The activity on top of the stack, or null when none is open. */
    public Activity currentActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }
}
