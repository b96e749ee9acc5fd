package com.velvaria.shops;

import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The hotel page the hotel list opens lists the hotel's menus in its menus section (the first two of them). */
public class HotelMenusTest extends AppTestBase {

    @Test
    public void menusSectionListsTheHotelsMenus() throws InterruptedException {
        HotelDetailActivity hotel = HotelPaymentTest.hotelFromTheIcon();
        TextView left = hotel.findViewById(R.id.hotel_detail_left_order_name);
        TextView right = hotel.findViewById(R.id.hotel_detail_right_order_name);
        idleUntil(() -> right.getText().length() > 0);
        assertEquals("【金玉满堂宴】", left.getText().toString());
        assertEquals("【龙凤呈祥宴】", right.getText().toString());
    }
}
