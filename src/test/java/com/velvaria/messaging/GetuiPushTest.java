package com.velvaria.messaging;

import com.igexin.sdk.message.GTTransmitMessage;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.push.GetuiIntentService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A Getui pass-through message carrying a jump is shown as a notification; tapped, it opens the hotel it names. */
public class GetuiPushTest extends AppTestBase {

    /** Starts the app, hands the Getui service a pass-through message, and returns the notifications shown. */
    private static java.util.List<android.app.Notification> notificationsAfterPush(String alert, String jump) throws Exception {
        String payload = new JSONObject().put("alert", alert)
                .put("extras", new JSONObject().put("jump", jump)).toString();
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));

        Person.startsTheApp();
        new GetuiIntentService().onReceiveMessageData(RuntimeEnvironment.getApplication(), message);

        android.app.NotificationManager notifications = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        return shadowOf(notifications).getAllNotifications();
    }

    @Test
    public void hotelMessageNotifiesAndOpensTheHotelScreen() throws Exception {
        String jump = "{\"type\":\"1\",\"params\":{\"hotel_id\":\"3\"}}";
        android.app.Notification shown = notificationsAfterPush("新酒店上线", jump).get(0);
        assertEquals("新酒店上线", shadowOf(shown).getContentText().toString());
        // tapping the notification opens the hotel
        shown.contentIntent.send();
        NewHotelDetailActivity hotel = Person.opens(NewHotelDetailActivity.class);
        Person.shownText(hotel.getWindow().getDecorView(), "长沙国际会议酒店");
    }

    /** A message-centre push reaching a signed-out phone posts no notification, which would open nothing. */
    @Test
    public void messageCentrePushWhileSignedOutShowsNoDeadNotification() throws Exception {
        assertEquals(0, notificationsAfterPush("您有一条新消息", "{\"type\":\"125\"}").size());
    }
}
