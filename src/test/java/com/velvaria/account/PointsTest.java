package com.velvaria.account;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.lexidirect.DirectCaseDetailsActivity;

import org.junit.Test;

import java.time.Duration;

import app.util.AppCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Points (point.model): a minute on a case page earns the day's points; the stand-in takes them once a day. 我的 shows
 * the level the member's points reach.
 */
public class PointsTest extends AppTestBase {

    @Test
    public void aMinuteOnACaseEarnsTheDaysPoints() throws InterruptedException {
        SignedIn.asSampleUser();
        Person.tapBanner(Person.homeTab(Person.startsTheApp()), 4);
        DirectCaseDetailsActivity page = Person.opens(DirectCaseDetailsActivity.class);
        TextView title = page.scrollView.getPullRootView().findViewById(R.id.txtCaseTitle);
        idleUntil(() -> title.getText().length() > 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        String today = app.core.util.DateUtils.getCurrentDate();
        idleUntil(() -> today.equals(AppCache.getZiyingPointDay()));

        assertEquals("the day's points are taken", today, AppCache.getZiyingPointDay());
    }

    /** 我的, signed in: the header's level (李娜's 120 points: 新人, 24% of the way to 达人 at 500) and rank among the users. */
    @Test
    public void theCentreShowsTheLevelThePointsReach() throws InterruptedException {
        HomePageFragmentActivity home = FavouritesAndCardsTest.centre();
        View tab = home.getSupportFragmentManager().findFragmentByTag(home.getString(R.string.str_bottom_menu_center)).getView();

        TextView title = tab.findViewById(R.id.nick_name);
        assertTrue("the level is shown", title.isShown());
        assertEquals("新人", title.getText().toString());
        assertEquals(24, ((ProgressBar) tab.findViewById(R.id.level_progress)).getProgress());
        assertEquals("no user has more points", "1", ((TextView) tab.findViewById(R.id.rank_count)).getText().toString());
    }
}
