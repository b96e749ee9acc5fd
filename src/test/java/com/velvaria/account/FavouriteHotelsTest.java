/*
 * Checks the hotel favourites list and the back key on it. The first test waits for the
 * pull-to-refresh list to exist and fill. It compares the hotel row count with the count served
 * for from=hotel, then checks the first row's title, a named row's price and rounded picture, and
 * that tapping that row opens the hotel's page with id 1. The second test checks that one back
 * press finishes the list screen.
 */
package com.velvaria.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.hotel.NewHotelDetailActivity;
import com.velvaria.ui.personalcenter.MyCollectHotelActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The hotel favourites list fills from the stand-in with the signed-in user's favourite hotels (from=hotel), not shops, each with its price and picture; a row opens its hotel's page. */
public class FavouriteHotelsTest extends AppTestBase {

    /**
     * getCount includes header and footer views, so they are subtracted. For example, 5 items with
     * 1 header and 1 footer gives 3 hotels.
     */
    private static int hotels(ListView rows) {
        return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    @Test
    public void favouriteHotelsAreListed() throws Exception {
        Person.tap(FavouritesAndCardsTest.favourites().findViewById(R.id.hotel_layout));
        MyCollectHotelActivity screen = Person.opens(MyCollectHotelActivity.class);
        // The list view is looked up again until it exists, because it may not be there when the
        // screen first opens.
        idleUntil(() -> screen.findViewById(R.id.fourm_post_all_fragment_l) != null);
        PullToRefreshListView list = screen.findViewById(R.id.fourm_post_all_fragment_l);
        ListView rows = list.getRefreshableView();
        idleUntil(() -> hotels(rows) > 0);

        assertEquals("the user's favourite hotels are listed",
                SignedIn.countAt("/api5/favorite-myfavorite.html?uid=" + SignedIn.UID + "&from=hotel"), hotels(rows));
        // The first hotel sits just after the headers. A fresh row is built from the adapter with
        // no recycled view, so the check does not depend on what is on screen.
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("长沙湘江大酒店", ((TextView) row.findViewById(R.id.we_hotel_title)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse("no 收起 on the list", OnScreen.reads(screen.getWindow().getDecorView(), "收起"));

        // the row shows the hotel's lowest price and its picture, with room
        View shown = Person.rowOf(rows, "长沙湘江大酒店");
        assertEquals("3688", ((TextView) shown.findViewById(R.id.we_hotel_price)).getText().toString());
        ImageView picture = shown.findViewById(R.id.image02);
        // the rows' pictures are drawn rounded (RoundedBitmapDisplayer): a drawable with no size of its own
        idleUntil(() -> picture.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        // A third of the width is the floor, so a 300-pixel-wide picture must be at least 100
        // tall. A collapsed picture fails this.
        assertTrue("the hotel's picture", picture.isShown() && picture.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable
                && picture.getHeight() >= picture.getWidth() / 3);

        // a touch on the row opens that hotel's page
        Person.tap(shown);
        NewHotelDetailActivity hotel = Person.opens(NewHotelDetailActivity.class);
        // The row passes the hotel's id as a String extra.
        assertEquals("1", hotel.getIntent().getStringExtra("hotel_id"));
        Person.shownText(hotel.getWindow().getDecorView(), "长沙湘江大酒店");
    }

    @Test
    public void oneBackPressClosesTheList() throws Exception {
        Person.tap(FavouritesAndCardsTest.favourites().findViewById(R.id.hotel_layout));
        MyCollectHotelActivity screen = Person.opens(MyCollectHotelActivity.class);
        idleUntil(() -> screen.findViewById(R.id.fourm_post_all_fragment_l) != null);

        // After the back press the looper is run, so any posted finish has happened before the
        // check.
        screen.onBackPressed();
        Person.idle();
        assertTrue("the back key leaves the hotel favourites, not an empty screen", screen.isFinishing());
    }
}
