// Stand-in for the JPush SDK (cn.jpush.android): the real receiver gets its intents from the SDK's cloud
// connection, which this machine lacks. This one takes the same intents (JPushInterface's actions and
// extras), sent to the app's subclass, and calls the callback that the SDK would call.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(action)) {
            String id = intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID);
            JPushInterface.setRegistrationID(id);
            onRegister(context, id);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotifyMessageArrived(context, toMessage(intent));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotifyMessageOpened(context, toMessage(intent));
        }
    }

    private static NotificationMessage toMessage(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = orEmpty(intent.getStringExtra(JPushInterface.EXTRA_MSG_ID));
        message.notificationTitle = orEmpty(intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE));
        message.notificationContent = orEmpty(intent.getStringExtra(JPushInterface.EXTRA_ALERT));
        message.notificationExtras = orEmpty(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        return message;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
