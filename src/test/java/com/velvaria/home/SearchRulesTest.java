package com.velvaria.home;

import android.view.View;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.search.activity.HomePageSearchGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class SearchRulesTest extends AppTestBase {

    @Test
    public void aBlankKeywordIsRefused() {
        HomePageSearchGuideActivity entry = Robolectric.buildActivity(HomePageSearchGuideActivity.class).setup().get();
        EditText field = entry.findViewById(R.id.search);
        field.setText("   ");
        assertEquals("the history and hot keywords stay", View.VISIBLE, entry.findViewById(R.id.message_scroll_layout).getVisibility());
        assertEquals("no categories are asked for", View.GONE, entry.findViewById(R.id.recycle_list).getVisibility());
        assertNull("no search is opened", shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void aKeywordWithoutResultsShowsTheEmptyLayout() throws InterruptedException {
        HomePageSearchGuideActivity entry = Robolectric.buildActivity(HomePageSearchGuideActivity.class).setup().get();
        ((EditText) entry.findViewById(R.id.search)).setText("无此关键字");
        View empty = entry.findViewById(R.id.no_date_layout);
        idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, entry.findViewById(R.id.recycle_list).getVisibility());
    }

    @Test
    public void aResultsTabHoldingAllItsResultsAsksForNoFurtherPage() throws InterruptedException {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.velvaria.ui.search.activity.HomePageAllInActivity.class).putExtra("keyWord", "婚")
                .putExtra("typeBean", new com.google.gson.Gson().fromJson("{\"type_name\":\"新人说\"}", com.velvaria.entity.TypeBean.class));
        com.velvaria.ui.search.activity.HomePageAllInActivity results =
                Robolectric.buildActivity(com.velvaria.ui.search.activity.HomePageAllInActivity.class, intent).setup().get();
        androidx.viewpager.widget.ViewPager pager = results.findViewById(R.id.vp_container);
        androidx.fragment.app.Fragment shown = (androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        idleUntil(() -> shown.getView() != null
                && ((androidx.recyclerview.widget.RecyclerView) shown.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 1);
        androidx.recyclerview.widget.RecyclerView list = shown.getView().findViewById(R.id.recyclerview);
        int rows = list.getAdapter().getItemCount();

        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        list.scrollBy(0, 100000);
        idleUntil(() -> list.getAdapter().getItemCount() != rows);
        assertEquals("the last page is not asked for again", rows, list.getAdapter().getItemCount());
    }
}
