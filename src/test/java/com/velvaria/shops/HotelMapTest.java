package com.velvaria.shops;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.weddinghotels.HotelDetailGaoDeMap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The hotel's address row opens the map (map stand-in) centred on the hotel's coordinates. */
public class HotelMapTest extends AppTestBase {

    @Test
    public void addressOpensMapAtTheHotel() throws InterruptedException {
        NewHotelDetailActivity hotel = HotelDetailTest.openHotel("1");
        Person.tap(hotel.findViewById(R.id.llLocation));
        HotelDetailGaoDeMap map = Person.opens(HotelDetailGaoDeMap.class);
        assertEquals(28.2, map.mapView.getMap().getCameraPosition().target.latitude, 1e-6);
        assertEquals(112.9, map.mapView.getMap().getCameraPosition().target.longitude, 1e-6);
        // the map fills the page under its title bar, full width
        View content = map.findViewById(android.R.id.content);
        assertEquals("the map spans the width", content.getWidth(), map.mapView.getWidth());
        assertEquals("the map reaches from under the title bar to the window's bottom",
                content.getHeight() - map.titlebar.getHeight(), map.mapView.getHeight());
    }
}
