package com.velvaria.shops;

import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.weddinghotels.WeddingMenusListNew;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The hotel page the hotel list opens lists the hotel's menus in its menus section (the first two of them); the left
 * one opens the menus screen with its market price and dishes.
 */
public class HotelMenusTest extends AppTestBase {

    @Test
    public void menusSectionListsTheHotelsMenus() throws InterruptedException {
        HotelDetailActivity hotel = HotelPaymentTest.hotelFromTheIcon();
        TextView left = hotel.findViewById(R.id.hotel_detail_left_order_name);
        TextView right = hotel.findViewById(R.id.hotel_detail_right_order_name);
        idleUntil(() -> right.getText().length() > 0);
        assertEquals("【金玉满堂宴】", left.getText().toString());
        assertEquals("【龙凤呈祥宴】", right.getText().toString());

        // the left menu opens the menus screen on it: its market price and its dishes
        Person.tap(hotel.findViewById(R.id.hotel_detail_left_order_id));
        WeddingMenusListNew menus = Person.opens(WeddingMenusListNew.class);
        Person.shownText(menus.getWindow().getDecorView(), "￥4288");
        Person.shownText(menus.getWindow().getDecorView(), "湘味小炒肉");
    }
}
