/*
 * Starts the app and reads the home's Q&A card within its own page of the pager. Then it taps two
 * home icons in turn, checking each list screen once its rows have arrived. Both icons are tapped
 * on the home itself, which stays the one container throughout.
 */
package com.velvaria.home;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.activity.HotelListActivity;
import com.velvaria.ui.shopwedding.WeddingListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home icons: 婚宴酒店 (101) lists the hotels, 婚纱摄影 (109) the shops of its category; 婚礼问答's card names its answerer. */
public class HomeListsTest extends AppTestBase {

    @Test
    public void theHotelIconListsTheHotelsAndACategoryIconItsShops() {
        HomePageFragmentActivity home = Person.startsTheApp();
        // 婚礼问答's answered question shows its newest answer's author, 李娜, with her face
        View card = Person.shownText(Person.homeTab(home), "婚宴一桌多少钱合适");
        // Climbs from the matched text to the view directly inside the ViewPager, that is, the
        // card's page. The nickname, face and badge are then looked up in that card only, not in
        // the whole tab.
        while (!(card.getParent() instanceof ViewPager)) {
            card = (View) card.getParent();
        }
        assertEquals("李娜", ((TextView) card.findViewById(R.id.txtNickname)).getText().toString());
        ImageView face = card.findViewById(R.id.imgIcpn);
        // The face loads asynchronously. Waiting for a BitmapDrawable separates a decoded bitmap
        // from any other drawable the view holds first.
        Person.waitFor(() -> face.getDrawable() instanceof BitmapDrawable);
        assertTrue("her face", face.getDrawable() instanceof BitmapDrawable);
        // isShown is false when the badge or any of its ancestors is not visible.
        assertFalse("a member: no shop badge", card.findViewById(R.id.imgQuestionIcon).isShown());

        Person.tapText(home, "婚宴酒店");
        HotelListActivity hotels = Person.opens(HotelListActivity.class);
        ListView list = ((PullToRefreshListView) hotels.findViewById(R.id.wedding_listView)).getRefreshableView();
        // The adapter's count includes the list's header and footer views, so data rows exist only
        // above their sum. For example, 4 items with 1 header and 1 footer mean 2 hotels.
        Person.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        HomeSlots.shows(hotels, "长沙湘江大酒店");

        Person.tapText(home, "婚纱摄影");
        WeddingListActivity shops = Person.opens(WeddingListActivity.class);
        RecyclerView rows = shops.findViewById(R.id.list_businesses);
        Person.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        assertNotNull("the category's shop is listed", HomeSlots.find(rows, "长沙薇拉婚纱摄影"));
        // find matches views whose text contains the given one, shown or not. Null therefore means
        // the other category's shop is nowhere among the laid-out rows.
        assertNull("another category's shop is not listed", HomeSlots.find(rows, "长沙花嫁婚礼策划"));
    }
}
