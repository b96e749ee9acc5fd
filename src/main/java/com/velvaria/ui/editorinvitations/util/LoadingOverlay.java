package com.velvaria.ui.editorinvitations.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one progress dialog of the invitation editor's uploads: show it with a message (cancelable
 * or not), update its progress text, hide it.
 */
public class LoadingOverlay {
    private static LoadingOverlay instance;
    private ProgressDialog dialog;
    private String message;

    public static synchronized LoadingOverlay getInstance() {
        if (instance == null) {
            instance = new LoadingOverlay();
        }
        return instance;
    }

    public void show(Activity activity, String message, boolean cancelable) {
        hide();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        this.message = message;
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /** Shows the progress (for example "3/8") after the message. */
    public void updateProgress(String progress) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setMessage(message == null ? progress : message + " " + progress);
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void hide() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the activity's window is already gone
            }
            dialog = null;
        }
    }
}
