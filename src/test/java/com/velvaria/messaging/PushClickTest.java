package com.velvaria.messaging;

import android.content.Intent;
import android.net.Uri;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.entity.JumpBean;
import com.velvaria.ui.WelcomeActivity;
import com.velvaria.ui.liveshow.activity.LiveShowNotifyDetailNewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A notification of a vendor channel tapped while the app is not running: the system opens the screen it names with
 * the JPush message as its data (as JPush hands it on); the screen reads the jump from it (PushClickHelper) and
 * restarts the app from the splash, carrying the jump.
 */
public class PushClickTest extends AppTestBase {

    @Test
    public void tappedNotificationRestartsFromTheSplashWithItsJump() throws Exception {
        String jump = "{\"type\":\"123\",\"params\":{\"detail_id\":\"5\"}}";
        String extras = new JSONObject().put("extras", new JSONObject().put("jump", jump).toString()).toString();
        String message = new JSONObject().put("msg_id", "88").put("rom_type", 0).put("n_title", "公告")
                .put("n_content", "新公告").put("n_extras", extras).toString();
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), LiveShowNotifyDetailNewActivity.class)
                .setData(Uri.parse(message));

        LiveShowNotifyDetailNewActivity screen = Robolectric.buildActivity(LiveShowNotifyDetailNewActivity.class, tapped)
                .setup().get();

        Intent next = Person.nextScreen();
        Person.assertOpens(WelcomeActivity.class, next);
        JumpBean carried = (JumpBean) next.getSerializableExtra("jump");
        assertEquals("123", carried.getType());
        assertEquals("5", carried.getParams().get("detail_id"));
        assertTrue(screen.isFinishing());
    }
}
