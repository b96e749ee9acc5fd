package com.velvaria.shops;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.hotel.fragment.HotelHallListFragment;
import com.velvaria.ui.weddinghotels.HotelHallScheduleResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hall schedule query: a hall row's query button opens the schedule search, and a date's result lists the halls. */
public class HotelScheduleTest extends AppTestBase {

    @Test
    public void hallQueryOpensScheduleSearchForTheHotel() throws InterruptedException {
        NewHotelDetailActivity hotel = HotelDetailTest.openHotel("1");
        ((ViewPager) hotel.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        RecyclerView halls = ShopDetailTest.filledList(hotel, HotelHallListFragment.class, R.id.recycler, 1);
        halls.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        halls.layout(0, 0, 480, 4000);
        halls.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_query).performClick();
        Intent search = shadowOf(hotel).getNextStartedActivity();
        assertEquals(ScheduleSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("1", search.getSerializableExtra("hotelId"));
    }

    @Test
    public void scheduleResultListsTheHotelsHalls() throws InterruptedException {
        // the bundle HotelDetailActivity builds once a date is picked and confirmed
        Bundle b = new Bundle();
        b.putSerializable("hotelId", "1");
        b.putSerializable("dateStr", "2026-10-01");
        b.putSerializable("yuyueCount", "0");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HotelHallScheduleResultActivity.class).putExtras(b);
        HotelHallScheduleResultActivity result = Robolectric.buildActivity(HotelHallScheduleResultActivity.class, i).setup().get();
        idleUntil(() -> result.listview.getAdapter().getCount() > 0);
        assertTrue("the halls are listed for the date", result.listview.getAdapter().getCount() > 0);
    }
}
