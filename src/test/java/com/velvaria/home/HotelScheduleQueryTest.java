/*
 * Follows a push message through to a hall's schedule query on the hotel page. A transmitted
 * payload whose jump names type "1" with hotel_id "1" goes to the push service, and the
 * notification it posts is sent to open the hotel page. The test then turns the hotel page's pager
 * to its second page and waits for the hall list to fill. It taps the first hall's query button,
 * checks that the schedule screen received hotelId "1", and taps the all-hotel query, which must
 * open the commit screen.
 */
package com.velvaria.home;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.igexin.sdk.message.GTTransmitMessage;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.push.GetuiIntentService;
import com.velvaria.ui.homepage.ScheduleSearchActivity;
import com.velvaria.ui.homepage.ScheduleSearchCommitActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.hotel.fragment.HotelHallListFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A hotel page (opened from a hotel message) → a hall's 查看档期 → the schedule query, which is taken. */
public class HotelScheduleQueryTest extends AppTestBase {

    @Test
    public void aHallsScheduleQueryIsTaken() throws Exception {
        GTTransmitMessage message = new GTTransmitMessage();
        // The jump value is itself a JSON string nested inside extras, so it is parsed separately
        // from the outer payload; its hotel_id "1" is the value checked once the schedule screen
        // opens.
        message.setPayload(new JSONObject().put("alert", "酒店档期").put("extras", new JSONObject()
                .put("jump", "{\"type\":\"1\",\"params\":{\"hotel_id\":\"1\"}}")).toString().getBytes(StandardCharsets.UTF_8));
        Person.startsTheApp();
        new GetuiIntentService().onReceiveMessageData(RuntimeEnvironment.getApplication(), message);
        android.app.NotificationManager notifications = (android.app.NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // get(0) needs the receive call to have posted at least one notification; sending its
        // content intent does what a tap on it would.
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        NewHotelDetailActivity hotel = Person.opens(NewHotelDetailActivity.class);

        ((ViewPager) hotel.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // A one-element array lets the polling lambda hand the found list out, since a local
        // assigned inside a lambda must be effectively final.
        RecyclerView[] halls = new RecyclerView[1];
        Person.waitFor(() -> {
            for (Fragment f : hotel.getSupportFragmentManager().getFragments()) {
                // A fragment's view is null until it is created, so fragments not yet laid out are
                // skipped; when several match, the last one found wins.
                if (f instanceof HotelHallListFragment && f.getView() != null) {
                    halls[0] = f.getView().findViewById(R.id.recycler);
                }
            }
            // The wait ends only once the adapter holds at least two items, so an empty list or a
            // list of one is still waited on.
            return halls[0] != null && halls[0].getAdapter() != null && halls[0].getAdapter().getItemCount() > 1;
        });
        // getChildAt(0) is the first row laid out, whose query button leads to the schedule
        // screen.
        Person.tap(halls[0].getChildAt(0).findViewById(R.id.txt_query));
        ScheduleSearchActivity schedule = Person.opens(ScheduleSearchActivity.class);
        assertEquals("1", schedule.getIntent().getSerializableExtra("hotelId"));

        Person.tap(schedule.findViewById(R.id.search_all_hotel_schedule));
        Person.opens(ScheduleSearchCommitActivity.class);
    }
}
