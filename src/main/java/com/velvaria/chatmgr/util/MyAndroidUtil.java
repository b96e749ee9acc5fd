package com.velvaria.chatmgr.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.velvaria.R;
import com.velvaria.app.GaudetenetApplication;
import com.velvaria.ui.weddingplanner.WeddingPlannerReminderActivity;

/**
 * Notifications of the app: a new chat message, and the wedding-plan reminder whose alarm went
 * off (its tap opens the reminder screen).
 */
public class MyAndroidUtil {

    private static final String CHANNEL_ID = "velvaria_notice";
    private static final int CHAT_NOTIFICATION_ID = 1001;
    private static final int WEDDING_PLAN_NOTIFICATION_ID = 1002;

    /** Shows a chat message in the notification bar. */
    public static void showNoti(String text) {
        Context context = GaudetenetApplication.getAppContext();
        notify(context, CHAT_NOTIFICATION_ID, context.getString(R.string.app_name), text, null);
    }

    /** Raises the wedding-plan reminder: its tap opens WeddingPlannerReminderActivity. */
    public static void AlarmWedPlanColck() {
        Context context = GaudetenetApplication.getAppContext();
        Intent intent = new Intent(context, WeddingPlannerReminderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pi = PendingIntent.getActivity(context, WEDDING_PLAN_NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        notify(context, WEDDING_PLAN_NOTIFICATION_ID, context.getString(R.string.community_wedding_plan_alarm_title),
                context.getString(R.string.community_wedding_plan_alarm_text), pi);
    }

    private static void notify(Context context, int id, String title, String text, PendingIntent contentIntent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                : android.R.drawable.ic_popup_reminder)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND);
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        manager.notify(id, builder.build());
    }
}
