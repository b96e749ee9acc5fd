package com.velvaria.home;

import android.content.Intent;
import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.ScheduleSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class LuckyDayCalendarRulesTest extends AppTestBase {

    private static ScheduleSearchActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleSearchActivity.class)
                .putExtra("hotelId", "1").putExtra("hotelName", "湘江宴会中心").putExtra("type", type);
        return Robolectric.buildActivity(ScheduleSearchActivity.class, intent).setup().get();
    }

    @Test
    public void theHotelScheduleQueryShowsOnlyForTypeZero() {
        assertEquals(View.VISIBLE, open("0").findViewById(R.id.search_all_hotel_schedule).getVisibility());
        assertEquals(View.GONE, open("1").findViewById(R.id.search_all_hotel_schedule).getVisibility());
    }
}
