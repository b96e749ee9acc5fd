// Stand-in for the JPush SDK (cn.jpush.android): the real SDK registers the device with JPush's cloud and
// receives pushes from it, which this machine can't reach. Here a push is an intent with the actions and
// extras below, sent to the app's JPushMessageReceiver as the SDK would send it; the device never registers.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static String registrationId = "";

    /** The id the last registration intent carried; "" while the device is not registered. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    /** The stand-in's own: JPushMessageReceiver keeps the id of a registration intent here. */
    public static void setRegistrationID(String id) {
        registrationId = id == null ? "" : id;
    }

    /** Reporting an opened notification goes to JPush's cloud: nothing to do here. */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSDK) {
    }
}
