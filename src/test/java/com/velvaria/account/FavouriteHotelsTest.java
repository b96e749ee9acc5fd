package com.velvaria.account;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.personalcenter.MyCollectHotelActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The hotel favourites list fills from the stand-in with the signed-in user's favourite hotels (from=hotel), not shops. */
public class FavouriteHotelsTest extends AppTestBase {

    private static int hotels(ListView rows) {
        return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    @Test
    public void favouriteHotelsAreListed() throws Exception {
        Person.tap(FavouritesAndCardsTest.favourites().findViewById(R.id.hotel_layout));
        MyCollectHotelActivity screen = Person.opens(MyCollectHotelActivity.class);
        idleUntil(() -> screen.findViewById(R.id.fourm_post_all_fragment_l) != null);
        PullToRefreshListView list = screen.findViewById(R.id.fourm_post_all_fragment_l);
        ListView rows = list.getRefreshableView();
        idleUntil(() -> hotels(rows) > 0);

        assertEquals("the user's favourite hotels are listed",
                SignedIn.countAt("/api5/favorite-myfavorite.html?uid=" + SignedIn.UID + "&from=hotel"), hotels(rows));
        View row = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("长沙湘江大酒店", ((TextView) row.findViewById(R.id.we_hotel_title)).getText().toString());
        assertEquals(View.VISIBLE, list.getVisibility());
    }
}
