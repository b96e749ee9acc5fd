package com.velvaria.home;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.ui.shopwedding.WeddingListActivity;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The home icons: 婚宴酒店 (101) lists the hotels, 婚纱摄影 (109) the shops of its category. */
public class HomeListsTest extends AppTestBase {

    @Test
    public void theHotelIconListsTheHotelsAndACategoryIconItsShops() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.homeTab(home);
        Person.tapText(home, "婚宴酒店");
        HotelListActivity hotels = Person.opens(HotelListActivity.class);
        ListView list = ((PullToRefreshListView) hotels.findViewById(R.id.wedding_listView)).getRefreshableView();
        Person.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        HomeSlots.shows(hotels, "长沙湘江大酒店");

        Person.tapText(home, "婚纱摄影");
        WeddingListActivity shops = Person.opens(WeddingListActivity.class);
        RecyclerView rows = shops.findViewById(R.id.list_businesses);
        Person.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        assertNotNull("the category's shop is listed", HomeSlots.find(rows, "长沙薇拉婚纱摄影"));
        assertNull("another category's shop is not listed", HomeSlots.find(rows, "长沙花嫁婚礼策划"));
    }
}
