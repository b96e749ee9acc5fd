/*
 * Builds StraightWeddingYouHuiActivity directly from an intent whose "YouHuiList" extra carries
 * ShopYouHuis offers. It then fills the name and mobile fields, clicks the yuyue view, and reads
 * what OnScreen.standIn returns for the booking path of uid 10001. Two tests select Changsha, sign
 * in and wait for the entered name to appear there. The third only signs in, leaves the mobile
 * empty, and after a second of main-looper time checks the name is absent.
 */
package com.velvaria.hometools;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.account.SignedIn;
import com.velvaria.R;
import com.velvaria.entity.ShopYouHuis;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingYouHuiActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop's offers, and a visit booked with a contact name and a mobile number, stored in the stand-in. */
public class OffersBookingTest extends AppTestBase {

    /**
     * Two offers, 到店有礼 then 超划算, both with tag type "1"; setup() takes the built activity through
     * create, start and resume, so its views are ready when this returns.
     */
    static StraightWeddingYouHuiActivity offers() {
        ArrayList<ShopYouHuis> list = new ArrayList<>();
        for (String text : new String[]{"到店有礼", "超划算"}) {
            ShopYouHuis y = new ShopYouHuis();
            y.setContent(text);
            y.setTag_type("1");
            list.add(y);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StraightWeddingYouHuiActivity.class);
        intent.putExtra("YouHuiList", list);
        return Robolectric.buildActivity(StraightWeddingYouHuiActivity.class, intent).setup().get();
    }

    @Test
    public void bookingAVisitIsStored() throws Exception {
        Given.changshaChosen();
        SignedIn.asSampleUser();
        StraightWeddingYouHuiActivity a = offers();
        // With these two offers hui_text ends on the second one, 超划算, not the first.
        assertEquals("超划算", ((TextView) a.findViewById(R.id.hui_text)).getText().toString());
        ((EditText) a.findViewById(R.id.name)).setText("王先生");
        ((EditText) a.findViewById(R.id.mobile)).setText("13812345678");
        a.findViewById(R.id.yuyue).performClick();
        // Polls until the booking text holds the name; only then is the text read once more to
        // check both name and number from the same answer.
        idleUntil(() -> OnScreen.standIn("/api6/me/yuyue.html?uid=10001").contains("王先生"));
        String stored = OnScreen.standIn("/api6/me/yuyue.html?uid=10001");
        assertTrue(stored.contains("王先生"));
        assertTrue(stored.contains("13812345678"));
    }

    @Test
    public void aShopWithoutOffersIsBookedToo() throws Exception {
        Given.changshaChosen();
        SignedIn.asSampleUser();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StraightWeddingYouHuiActivity.class);
        // An empty offer list, so only the booking part of the screen is exercised.
        intent.putExtra("YouHuiList", new ArrayList<ShopYouHuis>());
        StraightWeddingYouHuiActivity a = Robolectric.buildActivity(StraightWeddingYouHuiActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.name)).setText("李女士");
        ((EditText) a.findViewById(R.id.mobile)).setText("13912345678");
        a.findViewById(R.id.yuyue).performClick();
        idleUntil(() -> OnScreen.standIn("/api6/me/yuyue.html?uid=10001").contains("李女士"));
        assertTrue(OnScreen.standIn("/api6/me/yuyue.html?uid=10001").contains("13912345678"));
    }

    @Test
    public void anEmptyMobileIsRefused() throws Exception {
        SignedIn.asSampleUser();
        StraightWeddingYouHuiActivity a = offers();
        ((EditText) a.findViewById(R.id.name)).setText("赵女士");
        a.findViewById(R.id.yuyue).performClick();
        // No condition can signal a refusal, so a fixed second of main-looper time is given to any
        // request before its absence is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(OnScreen.standIn("/api6/me/yuyue.html?uid=10001").contains("赵女士"));
    }
}
