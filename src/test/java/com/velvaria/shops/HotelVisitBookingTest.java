package com.velvaria.shops;

import com.velvaria.account.SignedIn;
import android.os.Looper;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.hotel.HotelHallPhotoListActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBookViewActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a visit from a hall's photos: next week is chosen and the booking is stored in the stand-in. */
public class HotelVisitBookingTest extends AppTestBase {

    @Test
    public void nextWeekVisitIsBooked() throws Exception {
        SignedIn.asSampleUser();
        HotelHallPhotoListActivity hall = HotelHallPhotosTest.openFirstHall();
        shadowOf(Looper.getMainLooper()).idle();
        hall.findViewById(R.id.wedding_hotel_yuyue01).performClick();
        HotelDetailBookViewActivity book = Host.next(hall, HotelDetailBookViewActivity.class);
        book.findViewById(R.id.next_week).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        book.findViewById(R.id.hotel_current_bookstore).performClick();
        idleUntil(book::isFinishing);
        assertTrue("the screen closes once booked", book.isFinishing());

        String root = System.getProperty("velvaria.api.root");
        try (InputStream in = new URL(root + "/mijwed/market/product-hotelOrder?uid=10001").openStream()) {
            String schedules = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            assertTrue("the visit is stored for next week", schedules.contains("下周"));
        }
    }
}
