/*
 * Selects Changsha, clicks newcases_view_more on BusinessHomeActivity and builds
 * StraightWeddingActivity from the intent that click queued. The shop's content sits in a header
 * of a pull-to-refresh ListView, so the tests ask the list's adapter for that header view and
 * search within it. Inside the header they check the themes list, the package/case pager and the
 * comment/Q&A pager. Tab fragments are fetched from the fragment manager and their lists counted
 * once their adapters are set. One test recreates the activity and checks a package tap still
 * starts the product detail; the other checks the address and the map intent's coordinates.
 */
package com.velvaria.hometools;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.activity.WeddingProductWebDetailActivity;
import com.velvaria.ui.homepage.findbusinesser.BusinessHomeActivity;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingActivity;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingCaseOrTaocanActivity;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingCommentFragment;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingTaoCanFragment;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingWendaFragment;
import com.velvaria.ui.weddinghotels.HotelDetailBaiduMap;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The direct-sale platform page opened from the business home: the city's direct shop with its packages, cases, comments and Q&A tabs. */
public class StraightWeddingPlatformTest extends AppTestBase {

    /**
     * A null adapter counts as 0 rows, so a list that never loaded fails on its count rather than
     * with a NullPointerException.
     */
    private static int rows(ListAdapter adapter) {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Returns the index-th fragment of the given type in fragment-manager order. seen is
     * incremented only for matching fragments, because && short-circuits. Example: for [TaoCan,
     * Comment, TaoCan] with index 1, the first TaoCan compares seen 0 with 1 and moves seen to 1;
     * Comment is skipped; the second TaoCan matches.
     */
    private static <T extends Fragment> T shown(StraightWeddingActivity a, Class<T> type, int index) {
        int seen = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && seen++ == index) {
                return type.cast(f);
            }
        }
        // No such fragment fails the test with the type's name and the index asked.
        throw new AssertionError("no " + type.getSimpleName() + " " + index);
    }

    @Test
    public void showsTheCityShopWithItsTabs() throws InterruptedException {
        Given.changshaChosen();
        BusinessHomeActivity home = Robolectric.buildActivity(BusinessHomeActivity.class).setup().get();
        home.findViewById(R.id.newcases_view_more).performClick();
        // Robolectric does not launch the started activity; this takes the queued intent, so the
        // new screen is built with the extras the business home put.
        Intent next = shadowOf(home).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<StraightWeddingActivity> screen =
                Robolectric.buildActivity(StraightWeddingActivity.class, next).setup();
        StraightWeddingActivity a = screen.get();

        ListView list = ((PullToRefreshListView) a.findViewById(R.id.comment_listView)).getRefreshableView();
        // The adapter is set only after the asynchronous load, so the header cannot be read before
        // this.
        idleUntil(() -> list.getAdapter() != null);
        // the screen's own header comes after the pull-to-refresh list's
        View group = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        ListView themes = group.findViewById(R.id.straight_theme_listview);
        // Row 0 of the themes list is the shop's head, with its title and address.
        View head = themes.getAdapter().getView(0, null, themes);
        assertEquals("长沙花嫁婚礼策划", ((TextView) head.findViewById(R.id.head_title)).getText().toString());

        // the platform's packages and cases, four of each
        ViewPager sets = group.findViewById(R.id.taocan_case_vPager);
        // Page 0 holds the packages and page 1 the cases; the case_layout tap below turns the
        // pager to 1.
        assertEquals(2, sets.getAdapter().getCount());
        // The grid of the first package fragment.
        assertEquals(4, rows(((android.widget.GridView) shown(a, StraightWeddingTaoCanFragment.class, 0).getView()
                .findViewById(R.id.taocan_or_case)).getAdapter()));
        group.findViewById(R.id.case_layout).performClick();
        assertEquals(1, sets.getCurrentItem());
        group.findViewById(R.id.case_chakan).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(StraightWeddingCaseOrTaocanActivity.class.getName(), more.getComponent().getClassName());
        // The more-cases screen is told its kind through a Serializable extra equal to "Case".
        assertEquals("Case", more.getSerializableExtra("typekind"));

        // comments, then the Q&A tab
        ListView comments = shown(a, StraightWeddingCommentFragment.class, 0).getView().findViewById(R.id.comment_listView);
        idleUntil(() -> comments.getAdapter() != null);
        // Footers are included in the wrapped adapter's count, so they are subtracted to leave the
        // single comment row.
        assertEquals(1, rows(comments.getAdapter()) - comments.getFooterViewsCount());
        ListView wenda = shown(a, StraightWeddingWendaFragment.class, 0).getView().findViewById(R.id.wenda_listView);
        idleUntil(() -> wenda.getAdapter() != null);
        // Tapping wenda_layout turns the comment/Q&A pager to page 1, and the count label reads
        // "(1)" for its one row.
        group.findViewById(R.id.wenda_layout).performClick();
        assertEquals(1, ((ViewPager) group.findViewById(R.id.comment_wenda_vPager)).getCurrentItem());
        assertEquals("(1)", ((TextView) group.findViewById(R.id.wenda_count)).getText().toString());
        assertEquals(1, rows(wenda.getAdapter()) - wenda.getFooterViewsCount());

        // the person turns the phone: a tap on a package of the re-created page still opens it
        StraightWeddingActivity turned = screen.recreate().get();
        ListView again = ((PullToRefreshListView) turned.findViewById(R.id.comment_listView)).getRefreshableView();
        idleUntil(() -> again.getAdapter() != null);
        android.widget.GridView packages = shown(turned, StraightWeddingTaoCanFragment.class, 0).getView().findViewById(R.id.taocan_or_case);
        // Calls the grid's item-click listener for position 0 with id 0, as a tap on the first
        // package would.
        packages.performItemClick(packages.getAdapter().getView(0, null, packages), 0, 0);
        assertEquals(WeddingProductWebDetailActivity.class.getName(),
                shadowOf(turned).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMapOpensAtTheShop() throws InterruptedException {
        Given.changshaChosen();
        BusinessHomeActivity home = Robolectric.buildActivity(BusinessHomeActivity.class).setup().get();
        home.findViewById(R.id.newcases_view_more).performClick();
        StraightWeddingActivity a = Robolectric.buildActivity(StraightWeddingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        ListView list = ((PullToRefreshListView) a.findViewById(R.id.comment_listView)).getRefreshableView();
        idleUntil(() -> list.getAdapter() != null);
        // Same header lookup as in the first test: the last header of the refreshable list.
        View group = list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        ListView themes = group.findViewById(R.id.straight_theme_listview);
        View head = themes.getAdapter().getView(0, null, themes);
        assertEquals("芙蓉区五一大道 168 号", ((TextView) head.findViewById(R.id.ditu_text)).getText().toString());

        // a tap on the address opens the map at the shop's own place
        head.findViewById(R.id.ditu).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(HotelDetailBaiduMap.class.getName(), map.getComponent().getClassName());
        assertEquals("28.19", map.getStringExtra("dedailDataX"));
        // Y is read with getSerializableExtra yet compared with a String, so it passes only if it
        // was put as the String "112.98".
        assertEquals("112.98", map.getSerializableExtra("dedailDataY"));
    }
}
