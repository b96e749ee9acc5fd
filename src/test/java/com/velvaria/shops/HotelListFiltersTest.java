package com.velvaria.shops;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.Hotel;
import com.velvaria.entity.JumpBean;
import com.velvaria.ui.homepage.activity.HotelListActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;

/** The hotel list's area filter: an area picked from the stand-in's conditions reloads the list with that area's hotels. */
public class HotelListFiltersTest extends AppTestBase {

    @Test
    public void areaPickedReloadsTheListFiltered() throws InterruptedException {
        Activity home = Host.home();
        JumpRouter.openHotelList(home, new JumpBean());
        HotelListActivity hotels = Host.next(home, HotelListActivity.class);
        ListView list = ((PullToRefreshListView) hotels.findViewById(R.id.wedding_listView)).getRefreshableView();
        idleUntil(() -> list.getAdapter() != null && HotelSearchTest.rows(list) > 1
                && ((List<?>) ReflectionHelpers.getField(hotels, "areaConditions")).size() > 1);

        hotels.findViewById(R.id.search_header_distance_layout).performClick();
        hotels.findViewById(R.id.condition_area_btn).performClick();
        ListView areas = hotels.findViewById(R.id.condition_listview_area);
        // row 0 is the "区域不限" entry the parser puts first
        areas.getAdapter().getView(1, null, areas).findViewById(R.id.condition_item).performClick();

        idleUntil(() -> HotelSearchTest.rows(list) == 1);
        assertEquals("芙蓉区", ((TextView) hotels.findViewById(R.id.search_header_distance_text)).getText().toString());
        List<Hotel> shown = ReflectionHelpers.getField(hotels, "hotelList");
        assertEquals(1, shown.size());
        assertEquals("长沙湘江大酒店", shown.get(0).getTitle());
    }
}
