package com.ralrafen.internal.utils;

import android.app.Activity;

import com.ralrafen.internal.entity.CaptureStrategy;

import java.lang.ref.WeakReference;

/** Holds where the picker's camera shots go (the {@link CaptureStrategy}) for its activity. */
public class CaptureHelper {
    private final WeakReference<Activity> mContext;
    private CaptureStrategy mCaptureStrategy;

    public CaptureHelper(Activity activity) {
        mContext = new WeakReference<>(activity);
    }

    public void setCaptureStrategy(CaptureStrategy strategy) {
        mCaptureStrategy = strategy;
    }
}
