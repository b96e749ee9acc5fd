/*
 * Calls the planner's alarm receiver directly, with an intent aimed at the receiver itself, then
 * reads what it posted from the notification manager's shadow.
 */
package com.velvaria.communitytools;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.velvaria.AppTestBase;
import com.velvaria.ui.weddingplanner.WeddingPlanAlarmReceiver;
import com.velvaria.ui.weddingplanner.WeddingPlannerReminderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The planner's alarm, when it goes off, raises a notification that opens the reminder screen. */
public class WeddingPlanAlarmTest extends AppTestBase {
    @Test
    public void alarmRaisesTheReminderNotification() {
        Context app = RuntimeEnvironment.getApplication();
        new WeddingPlanAlarmReceiver().onReceive(app, new Intent(app, WeddingPlanAlarmReceiver.class));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // One alarm must raise exactly one notification.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The shadow of the content PendingIntent returns the intent it wraps, whose component
        // names the screen that a tap opens.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(WeddingPlannerReminderActivity.class.getName(), opens.getComponent().getClassName());
    }
}
