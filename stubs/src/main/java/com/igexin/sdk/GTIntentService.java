// Stand-in for the Getui push SDK (com.igexin.sdk): the real service gets its messages from Getui's cloud,
// which this machine can't reach. This one takes them as intents started on the app's subclass (the
// action and extras below) and calls the callback that the SDK would call.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {

    public static final String ACTION_MESSAGE_DATA = "com.igexin.sdk.action.MESSAGE_DATA";
    public static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    public static final String ACTION_ONLINE_STATE = "com.igexin.sdk.action.ONLINE_STATE";

    public static final String EXTRA_APPID = "appid";
    public static final String EXTRA_TASK_ID = "taskid";
    public static final String EXTRA_MESSAGE_ID = "messageid";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String EXTRA_CLIENT_ID = "clientid";
    public static final String EXTRA_ONLINE = "online";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (ACTION_MESSAGE_DATA.equals(action)) {
            GTTransmitMessage msg = new GTTransmitMessage();
            msg.setAppid(intent.getStringExtra(EXTRA_APPID));
            msg.setTaskId(intent.getStringExtra(EXTRA_TASK_ID));
            msg.setMessageId(intent.getStringExtra(EXTRA_MESSAGE_ID));
            msg.setPayload(intent.getByteArrayExtra(EXTRA_PAYLOAD));
            msg.setPkgName(getPackageName());
            msg.setClientId(intent.getStringExtra(EXTRA_CLIENT_ID));
            onReceiveMessageData(this, msg);
        } else if (ACTION_CLIENT_ID.equals(action)) {
            onReceiveClientId(this, intent.getStringExtra(EXTRA_CLIENT_ID));
        } else if (ACTION_ONLINE_STATE.equals(action)) {
            onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
        }
    }

    /**
     * No intent action leads here, so in this stub the service pid, command result and both
     * notification callbacks are never called, unlike the SDK, which calls each of them.
     */
    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);
}
