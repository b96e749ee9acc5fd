/*
 * Opens a hotel's map by two routes and checks where it lands and how it is sized. The newer hotel
 * page's location row opens the GaoDe map screen, whose camera target is checked. The hotel list's
 * page opens the Baidu map screen through its address text. Both tests require the map view to
 * fill the content area below the title bar.
 */
package com.velvaria.shops;

import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailBaiduMap;
import com.velvaria.ui.weddinghotels.HotelDetailGaoDeMap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The hotel's address row opens the map (map stand-in) centred on the hotel's coordinates; both hotel pages' maps fill the page. */
public class HotelMapTest extends AppTestBase {

    @Test
    public void addressOpensMapAtTheHotel() throws InterruptedException {
        NewHotelDetailActivity hotel = HotelDetailTest.openHotel("1");
        Person.tap(hotel.findViewById(R.id.llLocation));
        HotelDetailGaoDeMap map = Person.opens(HotelDetailGaoDeMap.class);
        // A tolerance of 1e-6 absorbs floating-point rounding in the camera target. Exact double
        // equality could fail on the same coordinate.
        assertEquals(28.2, map.mapView.getMap().getCameraPosition().target.latitude, 1e-6);
        assertEquals(112.9, map.mapView.getMap().getCameraPosition().target.longitude, 1e-6);
        // the map fills the page under its title bar, full width
        View content = map.findViewById(android.R.id.content);
        assertEquals("the map spans the width", content.getWidth(), map.mapView.getWidth());
        // Expected map height is content height minus title bar height, so a 800px content area
        // with a 50px bar needs a 750px map.
        assertEquals("the map reaches from under the title bar to the window's bottom",
                content.getHeight() - map.titlebar.getHeight(), map.mapView.getHeight());
    }

    @Test
    public void hotelListsAddressOpensAMapFillingThePage() throws InterruptedException {
        HomePageFragmentActivity home = Person.startsTheApp();
        // The tag is looked up inside the gv_tags grid only, so the tap hits that icon and not
        // other 婚宴酒店 text.
        Person.tap(Person.shownText(home.findViewById(R.id.gv_tags), "婚宴酒店"));
        HotelListActivity hotels = Person.opens(HotelListActivity.class);
        // The pull-to-refresh widget wraps the actual ListView, and its hotel rows are found
        // through getRefreshableView.
        ListView list = ((PullToRefreshListView) hotels.findViewById(R.id.wedding_listView)).getRefreshableView();
        Person.tap(Person.shownText(list, "长沙湘江大酒店"));
        HotelDetailActivity hotel = Person.opens(HotelDetailActivity.class);
        // The address text is searched only inside hotel_baidu_map, so the tap lands on that row.
        Person.tap(Person.shownText(hotel.findViewById(R.id.hotel_baidu_map), "芙蓉区湘江中路二段 1 号"));
        HotelDetailBaiduMap map = Person.opens(HotelDetailBaiduMap.class);
        MapView mapView = map.findViewById(R.id.bus_bmapView);
        View content = map.findViewById(android.R.id.content);
        assertEquals("the map spans the width", content.getWidth(), mapView.getWidth());
        // This screen exposes no titlebar field, so the bar is found by id.
        assertEquals("the map reaches from under the title bar to the window's bottom",
                content.getHeight() - map.findViewById(R.id.titlebar).getHeight(), mapView.getHeight());
    }
}
