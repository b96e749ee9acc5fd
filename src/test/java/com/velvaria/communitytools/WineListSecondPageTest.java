/*
 * Drives the imported-wine list through two pull-up loads and checks the paging that follows. The
 * city is set first. Tapping the imported-wine tile on the wine home opens the list activity, and
 * its list fragment is found by type among the activity's fragments. The pull-to-refresh listener
 * is fired directly, without a touch gesture. Row counts and toast text confirm that the second
 * page was appended and that the third request was turned away.
 */
package com.velvaria.communitytools;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.City;
import com.velvaria.entity.WineListEntity;
import com.velvaria.ui.wine.modify.WineActivity;
import com.velvaria.ui.wine.modify.WineListActivity;
import com.velvaria.ui.wine.modify.WineListForeignFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.util.UserManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The foreign-wine list (the stand-in's 21 wines of tag 709) shows 20, a pull-up appends the 21st, and the next says it is the last. */
public class WineListSecondPageTest extends AppTestBase {
    @Test
    public void pullUpAppendsTheSecondPage() throws InterruptedException {
        UserManager.setSelectedCity(new City("长沙", "changsha", "430100", "1", "0", ""));
        // The home activity is only the launch point; the list activity is built from the intent
        // the tile click queued, so it receives whatever extras the home screen put there.
        WineActivity home = Robolectric.buildActivity(WineActivity.class).setup().get();
        home.findViewById(R.id.wine_home_foreignwine_linear).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        WineListActivity lists = Robolectric.buildActivity(WineListActivity.class, started).setup().get();
        PullToRefreshListView pull = null;
        // If several matching fragments exist, the last one wins; if none match, pull stays null
        // and the test fails on the next line.
        for (Fragment f : lists.getSupportFragmentManager().getFragments()) {
            if (f instanceof WineListForeignFragment) {
                pull = f.getView().findViewById(R.id.wine_list_pulllistview);
            }
        }
        ListView foreign = pull.getRefreshableView();
        idleUntil(() -> WineListKindsTest.wines(foreign).getCount() > 0);
        assertEquals(10, WineListKindsTest.wines(foreign).getCount()); // 20 wines, two a row

        // The listener is read from the library's private field by reflection, so
        // onPullUpToRefresh can be invoked exactly once per request, without a drag.
        PullToRefreshBase.OnRefreshListener2<ListView> pulled = ReflectionHelpers.getField(pull, "mOnRefreshListener2");
        pulled.onPullUpToRefresh(pull);
        idleUntil(() -> WineListKindsTest.wines(foreign).getCount() > 10);
        // The wine count rises from 20 to 21, so the rows go from 10 to 11 (21 wines at two a row
        // round up to 11), while getItem still indexes single wines, 0 to 20.
        assertEquals(11, WineListKindsTest.wines(foreign).getCount());
        assertEquals("进口葡萄酒 01号", ((WineListEntity) WineListKindsTest.wines(foreign).getItem(0)).getTitle());
        assertEquals("进口葡萄酒 21号", ((WineListEntity) WineListKindsTest.wines(foreign).getItem(20)).getTitle());

        pulled.onPullUpToRefresh(pull);
        idleUntil(() -> "已是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最后一页了", ShadowToast.getTextOfLatestToast());
        // The refused third request leaves the row count at 11, so nothing is appended or cleared.
        assertEquals(11, WineListKindsTest.wines(foreign).getCount());
    }
}
