/*
 * Walks from hotel 1's detail page to the photo screen of its first hall and checks that screen's
 * hall name, area text and gallery. The single helper produces the opened photo screen, and the
 * test only reads it.
 */
package com.velvaria.shops;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.hotel.HotelHallPhotoListActivity;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.hotel.fragment.HotelHallListFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A hall row of the hotel's halls tab opens that hall's photos with its name and figures. */
public class HotelHallPhotosTest extends AppTestBase {

    /**
     * Produces the photo screen by tapping the halls tab, waiting for the halls fragment's
     * recycler to fill, then tapping row 0. The later steps depend on the earlier ones, so their
     * order matters.
     */
    static HotelHallPhotoListActivity openFirstHall() throws InterruptedException {
        NewHotelDetailActivity hotel = HotelDetailTest.openHotel("1");
        Person.tapText(hotel, "场地(2)");
        RecyclerView halls = ShopDetailTest.filledList(hotel, HotelHallListFragment.class, R.id.recycler, 1);
        // The hotel page's frames are drawn before row 0 is tapped.
        com.velvaria.liveshow.OnScreen.framesDrawn(hotel);
        ShopDetailTest.tapRow(halls, 0);
        return Person.opens(HotelHallPhotoListActivity.class);
    }

    @Test
    public void hallRowOpensItsPhotos() throws InterruptedException {
        HotelHallPhotoListActivity photos = openFirstHall();
        assertEquals("星光厅", ((TextView) photos.findViewById(R.id.hall_title)).getText().toString());
        // The expected text includes the 面积： label and the m² unit.
        assertEquals("面积：1000m²", photos.mianJi.getText().toString());
        assertEquals(1, photos.myPicGallery01.getAdapter().getCount());
        // The gallery item is cast to String and matched only by its tail. Whatever the path holds
        // before /files/sample/ does not affect the check.
        assertTrue(((String) photos.myPicGallery01.getAdapter().getItem(0)).endsWith("/files/sample/hall-1-a.png"));
    }
}
