package com.velvaria.shops;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.ui.hotel.HotelHotSaleActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The hot-sale hotel list from the 首页 tab's ad slot bottom_middle (jump 180), filled from the stand-in's first page; a row's 咨询档期 opens the schedule query for its hotel. */
public class HotelHotSaleTest extends AppTestBase {

    @Test
    public void hotSaleListShowsHotels() throws InterruptedException {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tap(Person.homeTab(home).findViewById(R.id.iv_ads_bottom_middle));
        HotelHotSaleActivity hot = Person.opens(HotelHotSaleActivity.class);
        RecyclerView list = hot.findViewById(R.id.v_scroll);
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        assertTrue("the hot hotels are listed", list.getAdapter().getItemCount() > 1);
        Person.shownText(list, "长沙湘江大酒店");

        // 咨询档期 of the first row: the schedule query for that hotel
        Person.tap(Person.shownText(list.findViewHolderForAdapterPosition(0).itemView, "档期"));
        ScheduleSearchActivity schedule = Person.opens(ScheduleSearchActivity.class);
        assertEquals("1", schedule.getIntent().getSerializableExtra("hotelId"));
    }
}
