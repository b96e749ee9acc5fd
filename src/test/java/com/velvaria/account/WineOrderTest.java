/*
 * Opens my orders for the sample user and waits until the wine list's first row shows 已发货 with a
 * 确认收货 button. It then taps that button and waits until the same row, after the list reloads,
 * reads 交易成功.
 */
package com.velvaria.account;

import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.ucenter.PersonalOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** My orders, wine tab: a shipped order is confirmed as received and the list reloads with it done. */
public class WineOrderTest extends AppTestBase {

    private static String rowText(ListView list, int id) {
        // Reads a text view in the list's first row. An empty list gives "", so the waits keep
        // polling instead of failing on a missing child.
        return list.getChildCount() == 0 ? "" : ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void shippedOrderIsConfirmedAsReceived() throws InterruptedException {
        SignedIn.asSampleUser();
        PersonalOrderActivity orders = Robolectric.buildActivity(PersonalOrderActivity.class).setup().get();
        ListView list = orders.findViewById(R.id.personal_order_wine_list);
        idleUntil(() -> "已发货".equals(rowText(list, R.id.personal_order_type)));
        assertEquals("确认收货", rowText(list, R.id.personal_order_pay));

        // Clicks the pay button inside the row directly, because a list item click would not reach
        // it.
        list.getChildAt(0).findViewById(R.id.personal_order_pay).performClick();
        idleUntil(() -> "交易成功".equals(rowText(list, R.id.personal_order_type)));

        assertEquals("交易成功", rowText(list, R.id.personal_order_type));
    }
}
