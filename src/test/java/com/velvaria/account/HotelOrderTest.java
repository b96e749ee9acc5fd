/*
 * Drives the orders screen to its hotel tab and waits for the first row of the hotel fragment's
 * list to read the unpaid state. It then checks that row's title and order number, taps its pay
 * button and inspects the intent the activity started. The fragment is found by type among the
 * support fragment manager's fragments, so the hotel tab is clicked first for it to be attached.
 */
package com.velvaria.account;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.PersonalOrderHotelEntity;
import com.velvaria.ui.personalcenter.ucenter.PersonalOrderActivity;
import com.velvaria.ui.personalcenter.ucenter.PersonalOrderHotelFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import androidx.fragment.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My orders, hotel tab: the user's unpaid hotel order is listed and its pay button opens the payment screen. */
public class HotelOrderTest extends AppTestBase {

    /**
     * Reads a text view in the first child row only; an empty list gives "" so the idle condition
     * keeps polling instead of failing on a missing child.
     */
    private static String rowText(ListView list, int id) {
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidHotelOrderIsListedAndOpensPayment() throws InterruptedException {
        SignedIn.asSampleUser();
        PersonalOrderActivity orders = Robolectric.buildActivity(PersonalOrderActivity.class).setup().get();
        orders.findViewById(R.id.personal_order_hotel).performClick();
        ListView list = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalOrderHotelFragment) {
                // This list id carries a wine name but is the one looked up in the hotel
                // fragment's view; if no PersonalOrderHotelFragment is attached, list stays null.
                list = f.getView().findViewById(R.id.personal_order_wine_list);
            }
        }
        // The lambdas below need an effectively final reference, which the reassigned loop
        // variable is not.
        ListView hotels = list;
        idleUntil(() -> "未付款".equals(rowText(hotels, R.id.personal_order_type)));
        assertEquals("长沙湘江大酒店", rowText(hotels, R.id.personal_order_shop_item_title));
        assertEquals("H20261201001", rowText(hotels, R.id.personal_order_num));

        hotels.getChildAt(0).findViewById(R.id.personal_order_pay).performClick();
        Intent pay = shadowOf(orders).getNextStartedActivity();
        // hotelPayType reads 0 when absent, so reading 1 shows the extra was actually set.
        assertEquals(1, pay.getIntExtra("hotelPayType", 0));
        assertEquals("H20261201001",
                ((PersonalOrderHotelEntity) pay.getSerializableExtra("personalOrderHotel")).getOrder_no());
    }
}
