/*
 * Opens the direct-shop theme screen with Changsha chosen and checks that its pull-to-refresh list
 * ends up holding two theme rows.
 */
package com.velvaria.hometools;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingThemeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The theme activities of the city's direct shop, from the stand-in. */
public class ThemeActivitiesTest extends AppTestBase {
    @Test
    public void listsTheDirectShopsThemes() throws InterruptedException {
        Given.changshaChosen();
        StraightWeddingThemeActivity a = Robolectric.buildActivity(StraightWeddingThemeActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.straight_themes_listview)).getRefreshableView();
        // The list's tag equalling 2 is taken as the sign that loading finished;
        // Integer.valueOf(2).equals(...) stays false instead of throwing while the tag is still
        // null.
        idleUntil(() -> Integer.valueOf(2).equals(list.getTag()));
        // Header and footer views are counted by the adapter, so they are subtracted before
        // comparing with the two products.
        assertEquals("the two products of shop 1", 2,
                list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
