package com.velvaria.utils;

import android.app.Activity;
import android.widget.TextView;

import app.util.MessageBadgeManager;

/**
 * The unread-message badge of the personal centre (bound while the screen shows, cleared when it
 * goes away) and the loading dialog (see ProgressDialogUtil).
 */
public class DialogManager {

    private static DialogManager instance;

    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /** Refreshes the message state from the server and shows the cached one on the badge. */
    public void bind(Activity activity, TextView countView) {
        if (activity != null) {
            MessageBadgeManager.getInstance().fetchMessageStatus(activity);
        }
        MessageBadgeManager.getInstance().updateBadge(countView);
    }

    /** Stops the pending message request. */
    public void clear() {
        MessageBadgeManager.getInstance().cancelAllRequests();
    }

    /** Closes the loading dialog. */
    public void dismiss() {
        ProgressDialogUtil.getInstance().stopLoad();
    }
}
