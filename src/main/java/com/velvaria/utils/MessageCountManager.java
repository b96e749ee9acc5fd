package com.velvaria.utils;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.util.MessageBadgeManager;

/**
 * The unread-message badge of a title bar: the screen registers its badge view, the badge shows
 * the cached message state (see MessageBadgeManager), and it is dropped when the screen goes.
 */
public class MessageCountManager {

    private static MessageCountManager instance;

    private WeakReference<TextView> countView;

    public static synchronized MessageCountManager getInstance() {
        if (instance == null) {
            instance = new MessageCountManager();
        }
        return instance;
    }

    public void setCountView(TextView view) {
        countView = new WeakReference<>(view);
        MessageBadgeManager.getInstance().updateBadge(view);
    }

    /** Registers the badge, and the latest message row (content and row), and shows them. */
    public void register(TextView view, TextView messageContent, LinearLayout messageRow) {
        countView = new WeakReference<>(view);
        MessageBadgeManager.getInstance().updateMessageBadge(view, messageContent, null, messageRow);
    }

    public void showCount(TextView view) {
        setCountView(view);
    }

    public void updateCount(TextView view) {
        setCountView(view);
    }

    /** Hides the registered badge. */
    public void reset() {
        TextView view = countView == null ? null : countView.get();
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void clear() {
        reset();
    }

    public void unregister() {
        countView = null;
    }
}
