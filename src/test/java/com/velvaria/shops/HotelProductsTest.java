package com.velvaria.shops;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.hotel.HotelOrderActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Hotel products: taking a hotel's offer from its promotion dialog (its promotion strip tapped) places the order and opens the product screen, its title bar on top, filled from the stand-in. */
public class HotelProductsTest extends AppTestBase {

    @Test
    public void takenOfferOpensTheProducts() throws InterruptedException {
        NewHotelDetailActivity hotel = HotelDetailTest.openHotel("1");
        Person.tapText(hotel, "到店看场送婚宴果盘");
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvGet));

        HotelOrderActivity products = Person.opens(HotelOrderActivity.class);
        idleUntil(() -> products.hotProdsAdapter.getItemCount() > 0);
        assertTrue(products.sideAdapter.getItemCount() > 1);
        assertTrue("the new strip is filled too", products.newProdsAdapter.getItemCount() > 0);
        // its title bar on top, over the products
        View titleBar = products.findViewById(R.id.titlebar);
        Person.shownText(titleBar, "预约领取");
        int[] content = new int[2];
        int[] title = new int[2];
        products.findViewById(android.R.id.content).getLocationOnScreen(content);
        titleBar.getLocationOnScreen(title);
        assertEquals("the title bar is on top", content[1], title[1]);
    }
}
