/*
 * Covers the personal centre's favourites and card entries. `centre` signs in the sample user,
 * opens the fifth tab and waits for the header name. `favourites` builds on it to open the
 * collection screen, and other favourites tests reuse both helpers. The test here checks the
 * favourite shows against the served count and one row's fields, then opens the card screen and
 * waits for at least one coupon.
 */
package com.velvaria.account;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.liveshow.activity.LiveShowCollectionNewActivity;
import com.velvaria.ui.personalcenter.MyCardActivity;
import com.velvaria.ui.personalcenter.MyCollectLivingshowActivity;

import org.junit.Before;
import org.junit.Test;

import app.list.base.BaseRecyclerAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The personal centre's entries (我的): 收藏 lists the favourite shows, 会员卡 the unused coupons. */
public class FavouritesAndCardsTest extends AppTestBase {

    /**
     * Before each test here, runs the same preparation that LoginTest uses, via a new LoginTest
     * instance.
     */
    @Before
    public void freshTaps() throws ReflectiveOperationException {
        new LoginTest().freshTaps();
    }

    /** The signed-in sample user's personal centre (我的), its header loaded. */
    static HomePageFragmentActivity centre() throws InterruptedException {
        SignedIn.asSampleUser();
        // tapTab returns the same home activity, with the centre tab selected.
        HomePageFragmentActivity home = Person.tapTab(Person.startsTheApp(), 4);
        View tab = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_center)).getView();
        // The wait for the user's name means the header has its answer before a caller taps an
        // entry.
        Person.shownText(tab, "李娜");
        LoginTest.pause();
        return home;
    }

    /** 我的 → 收藏: the favourites screen, one entry per kind. */
    static LiveShowCollectionNewActivity favourites() throws InterruptedException {
        // Calls `centre`, so each call signs in and starts the app again.
        Person.tapText(centre(), "收藏");
        return Person.opens(LiveShowCollectionNewActivity.class);
    }

    @Test
    public void favouritesAndCardsAreListed() throws Exception {
        HomePageFragmentActivity home = centre();
        Person.tapText(home, "收藏");
        LiveShowCollectionNewActivity collection = Person.opens(LiveShowCollectionNewActivity.class);
        Person.tap(collection.findViewById(R.id.livingshow_layout));
        MyCollectLivingshowActivity favourite = Person.opens(MyCollectLivingshowActivity.class);
        RecyclerView shows = favourite.findViewById(R.id.v_scroll);
        // The adapter is attached after the screen opens, so it is null-checked before its data is
        // read.
        Person.waitFor(() -> shows.getAdapter() != null && !((BaseRecyclerAdapter<?>) shows.getAdapter()).getData().isEmpty());
        assertEquals(SignedIn.countAt("/api5/zhibo/zhibo-getMyFavorite?uid=" + SignedIn.UID),
                ((BaseRecyclerAdapter<?>) shows.getAdapter()).getData().size());
        TextView post = OnScreen.scrollTo(favourite, "婚礼现场布置完成");
        assertEquals("小鹿", OnScreen.inRow(post, R.id.feed_name));
        assertEquals("已收藏", OnScreen.inRow(post, R.id.feed_collect));
        // The check reads the whole window, so a 收起 text anywhere on the screen fails it.
        assertFalse("no 收起 on the list", OnScreen.reads(favourite.getWindow().getDecorView(), "收起"));

        LoginTest.pause();
        // `home` still holds the centre tab from earlier, so its card entry is tapped there
        // directly.
        Person.tapText(home, "会员卡");
        MyCardActivity cardScreen = Person.opens(MyCardActivity.class);
        // isShown is false if the view or any ancestor is hidden.
        assertFalse("no wordless share square in the title bar", cardScreen.findViewById(R.id.header_share).isShown());
        RecyclerView cards = cardScreen.findViewById(R.id.card_listview);
        Person.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
        // This repeats the wait condition, so a timeout still ends in an assertion with a message.
        assertTrue("the unused coupons are listed", cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0);
    }
}
