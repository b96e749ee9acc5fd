package com.velvaria.shops;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.account.SignedIn;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.weddinghotels.HotelHallScheduleResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The hall schedule query of the hotel page: a date picked on its calendar and confirmed lists the hotel's halls for it, under the title bar. */
public class HotelScheduleTest extends AppTestBase {

    @Test
    public void scheduleResultListsTheHotelsHalls() throws InterruptedException {
        SignedIn.asSampleUser();
        HotelDetailActivity hotel = HotelPaymentTest.hotelFromTheIcon();
        View calendar = hotel.findViewById(R.id.calendar_panel_calendar);
        Person.tap(Person.shownText(calendar, "15"));
        Person.tap(ShadowDialog.getLatestDialog().findViewById(R.id.commin_hint_btn_yes));

        HotelHallScheduleResultActivity result = Person.opens(HotelHallScheduleResultActivity.class);
        Person.titleBarAbove(result, "档期查询结果", result.listview);
        Person.shownText(result.listview, "星光厅");
        Person.shownText(result.listview, "江景厅");
        assertEquals("the hotel's two halls, one row", 1, result.listview.getAdapter().getCount());
    }
}
