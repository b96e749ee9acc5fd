package com.velvaria.communitytools;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.entity.WineListEntity;
import com.velvaria.ui.wine.modify.WineActivity;
import com.velvaria.ui.wine.modify.WineSearchListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A word typed in the wine home's search box, sent with the search key, lists the matching wines. */
public class WineSearchTest extends AppTestBase {
    @Test
    public void searchListsMatches() throws InterruptedException {
        WineActivity home = Robolectric.buildActivity(WineActivity.class).setup().get();
        EditText search = home.findViewById(R.id.wine_search_edit);
        // the user taps into the search box, which takes the focus (Robolectric's activity reports it only when told)
        search.requestFocus();
        shadowOf(home).setCurrentFocus(search);
        search.setText("干红");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WineSearchListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("干红", started.getExtras().getString("wineSearch"));

        WineSearchListActivity found = Robolectric.buildActivity(WineSearchListActivity.class, started).setup().get();
        ListView list = ((PullToRefreshListView) found.findViewById(R.id.wine_search_list_pulllistview)).getRefreshableView();
        idleUntil(() -> WineListKindsTest.wines(list).getCount() > 0);
        assertEquals(1, WineListKindsTest.wines(list).getCount());
        assertEquals("干红葡萄酒 750ml", ((WineListEntity) WineListKindsTest.wines(list).getItem(0)).getTitle());
    }

    /** A touch on the page closes the keyboard and takes the focus from the search box, which the user can tap into again. */
    @Test
    public void searchBoxTakesTheFocusAgainAfterTouchingThePage() throws InterruptedException {
        WineActivity home = Robolectric.buildActivity(WineActivity.class).setup().get();
        EditText search = home.findViewById(R.id.wine_search_edit);
        search.requestFocus();
        shadowOf(home).setCurrentFocus(search);
        View page = home.findViewById(R.id.homepage_layout);
        idleUntil(page::isShown);
        Person.drags(page, -200);
        assertFalse(search.hasFocus());
        assertTrue(search.requestFocus());
    }
}
