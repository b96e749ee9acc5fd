/*
 * Reaches the red-wine list the same way WineListKindsTest does and waits for its first wines,
 * then plays a pull-up on that list. The refresh listener is read from the pull-to-refresh view's
 * private mOnRefreshListener2 field and called directly, so no gesture is needed. The test waits
 * for the last-page toast and then checks that the adapter's count did not change.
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
import com.velvaria.ui.wine.modify.WineActivity;
import com.velvaria.ui.wine.modify.WineListActivity;
import com.velvaria.ui.wine.modify.WineListRedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.util.UserManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The red-wine list's paging: pulling up when every wine is shown says it is the last page and asks for no more. */
public class WineListPagingTest extends AppTestBase {
    @Test
    public void pullUpOnTheLastPageLoadsNothing() throws InterruptedException {
        UserManager.setSelectedCity(new City("长沙", "changsha", "430100", "1", "0", ""));
        WineActivity home = Robolectric.buildActivity(WineActivity.class).setup().get();
        home.findViewById(R.id.wine_home_redwine_linear).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        WineListActivity lists = Robolectric.buildActivity(WineListActivity.class, started).setup().get();
        PullToRefreshListView pull = null;
        for (Fragment f : lists.getSupportFragmentManager().getFragments()) {
            if (f instanceof WineListRedFragment) {
                pull = f.getView().findViewById(R.id.wine_list_pulllistview);
            }
        }
        ListView red = pull.getRefreshableView();
        idleUntil(() -> WineListKindsTest.wines(red).getCount() > 0);
        // The count after the first load; the pull-up must leave it unchanged.
        int shown = WineListKindsTest.wines(red).getCount();

        // The listener set on the view is kept in this private field and read through reflection,
        // so the field name must match the library's.
        PullToRefreshBase.OnRefreshListener2<ListView> pulled = ReflectionHelpers.getField(pull, "mOnRefreshListener2");
        pulled.onPullUpToRefresh(pull);
        // The test waits for the toast and does not assert at once, since the answer can arrive
        // after the listener returns.
        idleUntil(() -> "已是最后一页了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已是最后一页了", ShadowToast.getTextOfLatestToast());
        // An unchanged count shows that the pull-up added no wines to the list.
        assertEquals(shown, WineListKindsTest.wines(red).getCount());
    }
}
