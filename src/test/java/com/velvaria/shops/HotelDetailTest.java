package com.velvaria.shops;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.fragment.ShopCommentFragment;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.hotel.fragment.HotelHallListFragment;
import com.velvaria.ui.hotel.fragment.HotelMenuListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A hotel's detail page as the hotel list opens it: its header, then its halls, menus and comments tabs. */
public class HotelDetailTest extends AppTestBase {

    /** The bundle HotelHomeListFragment passes when a hotel row is tapped. */
    static NewHotelDetailActivity openHotel(String hotelId) throws InterruptedException {
        Bundle b = new Bundle();
        b.putString("hotel_id", hotelId);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewHotelDetailActivity.class).putExtras(b);
        NewHotelDetailActivity hotel = Robolectric.buildActivity(NewHotelDetailActivity.class, i).setup().get();
        TextView name = hotel.findViewById(R.id.txt_hotel_name);
        idleUntil(() -> name.getText().length() > 0);
        return hotel;
    }

    @Test
    public void headerAndTabsShowTheHotel() throws InterruptedException {
        NewHotelDetailActivity hotel = openHotel("1");
        assertEquals("长沙湘江大酒店", ((TextView) hotel.findViewById(R.id.txt_hotel_name)).getText().toString());
        ViewPager pages = hotel.findViewById(R.id.viewPager);
        assertEquals(4, pages.getAdapter().getCount());

        pages.setCurrentItem(1, false);
        ShopDetailTest.filledList(hotel, HotelHallListFragment.class, R.id.recycler, 1);

        pages.setCurrentItem(2, false);
        HotelMenuListFragment menuPage = null;
        for (Fragment f : hotel.getSupportFragmentManager().getFragments()) {
            if (f instanceof HotelMenuListFragment) {
                menuPage = (HotelMenuListFragment) f;
            }
        }
        // the menus' expandable list sits in the page list's header row
        ExpandableListView menus = ReflectionHelpers.getField(menuPage, "expandList");
        idleUntil(() -> menus.getExpandableListAdapter().getGroupCount() > 0);
        assertTrue("the menus are listed", menus.getExpandableListAdapter().getGroupCount() > 0);

        pages.setCurrentItem(3, false);
        ShopDetailTest.filledList(hotel, ShopCommentFragment.class, R.id.recycler, 0);
    }
}
