package com.velvaria.shops;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.ShopsOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Booking a shop from its promotions row: an 11-character phone books it, a short one is refused. */
public class ShopBookingTest extends AppTestBase {

    /** The extras ShopHomeFragment.bindPromotions puts in when the promotions row is tapped. */
    static ShopsOrderActivity openBooking() {
        Bundle b = new Bundle();
        b.putString("shop", "到店有礼");
        b.putString("order", "");
        b.putString("is_vip", "");
        b.putString("shopId", "1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopsOrderActivity.class).putExtras(b);
        return Robolectric.buildActivity(ShopsOrderActivity.class, i).setup().get();
    }

    @Test
    public void elevenDigitPhoneBooksTheShop() throws InterruptedException {
        ShopsOrderActivity order = openBooking();
        ((EditText) order.findViewById(R.id.phone)).setText("13900001111");
        order.findViewById(R.id.yuyue).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog booked = ShadowDialog.getLatestDialog();
        assertNotNull("the booked dialog shows", booked);
    }

    @Test
    public void shortPhoneIsRefusedWithoutARequest() throws InterruptedException {
        ShopsOrderActivity order = openBooking();
        ((EditText) order.findViewById(R.id.phone)).setText("1390000111");
        order.findViewById(R.id.yuyue).performClick();
        assertEquals("手机号码应为11位", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
