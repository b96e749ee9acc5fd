package com.velvaria.shops;

import android.app.Dialog;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.hotel.HotelOrderActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.utils.DensityUtils;
import com.velvaria.utils.ScreenUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hotel products: taking a hotel's offer from its promotion dialog places the order and opens the product screen, filled from the stand-in. */
public class HotelProductsTest extends AppTestBase {

    @Test
    public void takenOfferOpensTheProducts() throws InterruptedException {
        // the app's start (WelcomeActivity) records the screen height; the product pager in the
        // screen's list header is that tall, and an empty header of no height is no visible row
        ScreenUtils.setScreenHeight(DensityUtils.getScreenHeight(RuntimeEnvironment.getApplication()));
        NewHotelDetailActivity hotel = HotelDetailTest.openHotel("1");
        idleUntil(() -> ReflectionHelpers.getField(hotel, "promotionDialog") != null);
        Dialog offer = ReflectionHelpers.getField(hotel, "promotionDialog");
        offer.findViewById(R.id.tvGet).performClick();
        idleUntil(() -> shadowOf(hotel).peekNextStartedActivity() != null);

        HotelOrderActivity products = Person.opens(HotelOrderActivity.class);
        idleUntil(() -> products.hotProdsAdapter.getItemCount() > 0);
        assertTrue(products.sideAdapter.getItemCount() > 1);
    }
}
