package com.velvaria.shops;

import android.app.Activity;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;

/** The hotel page the router opens lists the hotel's menus in its menus section (the first two of them). */
public class HotelMenusTest extends AppTestBase {

    @Test
    public void menusSectionListsTheHotelsMenus() throws InterruptedException {
        Activity home = Person.startsTheApp();
        JumpRouter.openHotelDetail(home, "1", "酒店主页-酒店列表");
        HotelDetailActivity hotel = Person.opens(HotelDetailActivity.class);
        TextView left = hotel.findViewById(R.id.hotel_detail_left_order_name);
        TextView right = hotel.findViewById(R.id.hotel_detail_right_order_name);
        idleUntil(() -> right.getText().length() > 0);
        assertEquals("【金玉满堂宴】", left.getText().toString());
        assertEquals("【龙凤呈祥宴】", right.getText().toString());
    }
}
