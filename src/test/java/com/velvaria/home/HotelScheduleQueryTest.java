package com.velvaria.home;

import android.content.Intent;
import android.os.Looper;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.ui.homepage.ScheduleSearchCommitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class HotelScheduleQueryTest extends AppTestBase {

    @Test
    public void aHallsScheduleQueryIsSentAndItsPageShown() throws InterruptedException {
        // a hotel's hall list opens the calendar as the schedule query (type "0")
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScheduleSearchActivity.class)
                .putExtra("hotelId", "1").putExtra("hotelName", "湘江宴会中心")
                .putExtra("currentPage", "酒店详情-场地列表-查看档期").putExtra("type", "0");
        ScheduleSearchActivity screen = Robolectric.buildActivity(ScheduleSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.search_all_hotel_schedule).performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the query was taken", next);
        assertEquals(ScheduleSearchCommitActivity.class.getName(), next.getComponent().getClassName());
    }
}
