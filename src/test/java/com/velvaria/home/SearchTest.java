package com.velvaria.home;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.search.activity.HomePageAllInActivity;
import com.velvaria.ui.search.activity.HomePageSearchGuideActivity;
import com.velvaria.utils.ScreenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchTest extends AppTestBase {

    @Test
    public void aKeywordShowsItsCategoriesAndOpensTheTabbedResults() throws InterruptedException {
        // the home tab's search bar opens the search entry with no extras
        HomePageSearchGuideActivity entry = Robolectric.buildActivity(HomePageSearchGuideActivity.class).setup().get();
        AdapterView<?> hot = entry.findViewById(R.id.hot_search_listview);
        idleUntil(() -> hot.getAdapter().getCount() > 0);
        assertTrue("the hot keywords came from the server", hot.getAdapter().getCount() > 0);

        EditText field = entry.findViewById(R.id.search);
        field.setText("婚礼");
        RecyclerView suggestions = entry.findViewById(R.id.recycle_list);
        idleUntil(() -> suggestions.getAdapter().getItemCount() > 0);
        assertEquals("the categories for the typed keyword", View.VISIBLE, suggestions.getVisibility());

        // a tapped hot keyword opens the tabbed results on its first category
        hot.performItemClick(hot.getChildAt(3), 3, 3);
        idleUntil(() -> shadowOf(entry).peekNextStartedActivity() != null);
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(HomePageAllInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("钻戒", next.getStringExtra("keyWord"));

        HomePageAllInActivity results = Robolectric.buildActivity(HomePageAllInActivity.class, next).setup().get();
        ViewPager pager = results.findViewById(R.id.vp_container);
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        idleUntil(() -> shown.getView() != null
                && ((RecyclerView) shown.getView().findViewById(R.id.recyclerview)).getAdapter().getItemCount() > 1);
        RecyclerView list = shown.getView().findViewById(R.id.recyclerview);
        assertTrue("the tab on screen lists the results for the keyword", list.getAdapter().getItemCount() > 1);
    }
}
