package com.velvaria.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler for a screen that holds the screen only weakly. Once the screen given here
 * has been destroyed its messages are dropped; a handler made without one (a field set up before
 * the fragment is attached) delivers every message.
 */
public class ActivityHandler extends Handler {

    private final WeakReference<Context> owner;
    private final boolean hadOwner;

    public ActivityHandler(Context context) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(context);
        this.hadOwner = context != null;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (hadOwner) {
            Context context = owner.get();
            if (context == null) {
                return;
            }
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
        }
        super.dispatchMessage(msg);
    }
}
