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
}
