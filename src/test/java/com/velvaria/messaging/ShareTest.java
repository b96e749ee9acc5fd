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

/**
 * A hotel page's share button: the share panel's WeChat hands the hotel's page link to the share stand-in; its 微信
 * shares to Wechat and its 朋友圈 to WechatMoments.
 */
public class ShareTest extends AppTestBase {

    @Test
    public void hotelLinkGoesToTheShare() {
        HotelDetailActivity hotel = HotelPaymentTest.hotelFromTheIcon();
        Person.tap(Person.shownText(hotel.getWindow().getDecorView(), "分享"));
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Intent toWeChat = sheet(Person.shownText(panel, "微信"));
        assertEquals("微信 shares to Wechat", "Wechat", toWeChat.getStringExtra(Intent.EXTRA_TITLE));
        Intent shared = toWeChat.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        String hotelId = hotel.getIntent().getStringExtra("hotelId");
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("hotel-detail-" + hotelId + ".html"));
        assertEquals("朋友圈 shares to WechatMoments", "WechatMoments",
                sheet(Person.shownText(panel, "朋友圈")).getStringExtra(Intent.EXTRA_TITLE));
    }

    /** Taps the screen's share button, then the panel's WeChat: what is handed to the share sheet. */
    public static Intent sharedToWeChat(View shareButton) {
        Person.tap(shareButton);
        Dialog panel = ShadowDialog.getLatestDialog();
        return sheet(panel.findViewById(R.id.weixin)).getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Taps the share panel's item: the share sheet it asks for. */
    private static Intent sheet(View item) {
        Person.tap(item);
        Intent sheet = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                sheet = next;
            }
        }
        assertNotNull("the share sheet is asked for", sheet);
        return sheet;
    }
}
