/*
 * Picks a city, opens the wine home, taps its red-wine tile and builds the kinds' list screen from
 * the intent that tap started. The red-wine page's list is found among the screen's fragments, and
 * the test waits for its wine adapter to fill before checking what it holds. wines is shared with
 * the paging test so both reach the adapter beneath the pull-to-refresh list's header wrapper.
 */
package com.velvaria.communitytools;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.adapter.WineListAdapter;
import com.velvaria.entity.City;
import com.velvaria.entity.WineListEntity;
import com.velvaria.ui.wine.modify.WineActivity;
import com.velvaria.ui.wine.modify.WineListActivity;
import com.velvaria.ui.wine.modify.WineListRedFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.UserManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The red-wine tile of the wine home opens the kinds' lists on the red-wine page, which lists the red wines only. */
public class WineListKindsTest extends AppTestBase {
    /** The wine adapter behind a list (two wines a row). */
    static WineListAdapter wines(ListView list) {
        ListAdapter a = list.getAdapter();
        // A ListView with header views wraps its adapter in a HeaderViewListAdapter. So the wine
        // adapter is unwrapped when that wrapper is present, and otherwise it is the list's own
        // adapter.
        return (WineListAdapter) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    @Test
    public void redWinesOnly() throws InterruptedException {
        // The city is stored before the home is built, so it is already in place when the screens
        // start.
        UserManager.setSelectedCity(new City("长沙", "changsha", "430100", "1", "0", ""));
        WineActivity home = Robolectric.buildActivity(WineActivity.class).setup().get();
        home.findViewById(R.id.wine_home_redwine_linear).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WineListActivity.class.getName(), started.getComponent().getClassName());
        WineListActivity lists = Robolectric.buildActivity(WineListActivity.class, started).setup().get();
        ListView list = null;
        // When several WineListRedFragment instances are attached, the last one wins; when none is
        // attached, list stays null.
        for (Fragment f : lists.getSupportFragmentManager().getFragments()) {
            if (f instanceof WineListRedFragment) {
                list = ((PullToRefreshListView) f.getView().findViewById(R.id.wine_list_pulllistview)).getRefreshableView();
            }
        }
        // The list is copied into an effectively final local so the lambdas below can use it.
        ListView red = list;
        idleUntil(() -> wines(red).getCount() > 0);
        // The page holds one entry, the red wine.
        assertEquals(1, wines(red).getCount());
        assertEquals("干红葡萄酒 750ml", ((WineListEntity) wines(red).getItem(0)).getTitle());
    }
}
