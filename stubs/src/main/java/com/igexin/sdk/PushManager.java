// Stand-in for the Getui push SDK (com.igexin.sdk): the real manager talks to Getui's cloud, which this
// machine can't reach. A receipt can't be sent, so sendFeedbackMessage answers false.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
