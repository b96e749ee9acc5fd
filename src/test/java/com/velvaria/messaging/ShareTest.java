package com.velvaria.messaging;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.shops.HotelPaymentTest;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A hotel page's share button: the share panel's WeChat hands the hotel's page link to the share stand-in. */
public class ShareTest extends AppTestBase {

    @Test
    public void hotelLinkGoesToTheShare() {
        HotelDetailActivity hotel = HotelPaymentTest.hotelFromTheIcon();
        Intent shared = sharedToWeChat(Person.shownText(hotel.getWindow().getDecorView(), "分享"));
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        String hotelId = hotel.getIntent().getStringExtra("hotelId");
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("hotel-detail-" + hotelId + ".html"));
    }

    /** Taps the screen's share button, then the panel's WeChat: what is handed to the share sheet. */
    public static Intent sharedToWeChat(View shareButton) {
        Person.tap(shareButton);
        Dialog panel = ShadowDialog.getLatestDialog();
        Person.tap(panel.findViewById(R.id.weixin));
        Intent shared = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                shared = next.getParcelableExtra(Intent.EXTRA_INTENT);
            }
        }
        assertNotNull("the share sheet is asked for", shared);
        return shared;
    }
}
