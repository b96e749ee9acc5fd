/*
 * Opens shop 1's page through ShopDetailTest.openShop, drags to its promotions row and tries to
 * book with a ten-digit phone. The booking screen must answer with the toast asking for 11 digits
 * and must not raise any new dialog.
 */
package com.velvaria.shops;

import android.app.Dialog;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.findbusinesses.ShopsOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Booking a shop from its promotions row with a short phone: refused without a request (ShopsJobTest books one). */
public class ShopBookingTest extends AppTestBase {

    @Test
    public void shortPhoneIsRefusedWithoutARequest() throws InterruptedException {
        ShopsHomeDetailActivity shop = ShopDetailTest.openShop();
        Person.tap(ShopDetailTest.promotionsRow(shop));
        ShopsOrderActivity order = Person.opens(ShopsOrderActivity.class);
        ((EditText) order.findViewById(R.id.phone)).setText("1390000111");
        // The latest dialog from before the tap is kept as a baseline, so that a later dialog can
        // be told apart by reference; assertSame also holds if both are null.
        Dialog before = ShadowDialog.getLatestDialog();
        Person.tap(order.findViewById(R.id.yuyue));
        // "1390000111" has ten digits, so the length check refuses it.
        assertEquals("手机号码应为11位", ShadowToast.getTextOfLatestToast());
        // The condition holds only if a new dialog shows; otherwise the wait just gives late work
        // time to run before the identity check.
        idleUntil(() -> ShadowDialog.getLatestDialog() != before);
        assertSame("no booked dialog", before, ShadowDialog.getLatestDialog());
    }
}
