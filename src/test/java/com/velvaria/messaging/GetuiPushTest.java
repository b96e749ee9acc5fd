package com.velvaria.messaging;

import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;
import com.velvaria.AppTestBase;
import com.velvaria.push.GetuiIntentService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A Getui pass-through message carrying a jump is shown as a notification that opens the screen it names. */
public class GetuiPushTest extends AppTestBase {

    @Test
    public void hotelMessageNotifiesAndOpensTheHotelScreen() throws Exception {
        String jump = "{\"type\":\"1\",\"params\":{\"hotel_id\":\"3\"}}";
        String payload = new JSONObject().put("alert", "新酒店上线")
                .put("extras", new JSONObject().put("jump", jump)).toString();
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));

        new GetuiIntentService().onReceiveMessageData(RuntimeEnvironment.getApplication(), message);

        android.app.NotificationManager notifications = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("新酒店上线", shadowOf(shown).getContentText().toString());
        // tapping the notification starts its intent
        Intent started = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.velvaria.ui.hotel.NewHotelDetailActivity", started.getComponent().getClassName());
        assertEquals("3", started.getStringExtra("hotel_id"));
    }
}
