/*
 * Checks three search rules, each starting from a fresh search entry opened through
 * SearchTest.searchEntry. A keyword is typed to show the categories, then a blank one must bring
 * back the history and hot keywords, and a keyword with no matches must show the empty layout. A
 * keyboard search on such a keyword must open the results on the first tab. Scrolling a results
 * tab to its end must not add rows once the last page has been loaded.
 */
package com.velvaria.home;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.search.activity.HomePageAllInActivity;
import com.velvaria.ui.search.activity.HomePageSearchGuideActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SearchRulesTest extends AppTestBase {

    @Test
    public void aBlankKeywordPutsTheHotKeywordsBackAndAKeywordWithoutResultsShowsTheEmptyLayout() {
        HomePageSearchGuideActivity entry = SearchTest.searchEntry();
        EditText field = entry.findViewById(R.id.search);
        View categories = entry.findViewById(R.id.recycle_list);
        field.setText("婚礼");
        Person.waitFor(() -> categories.getVisibility() == View.VISIBLE);

        // Three spaces count as blank here: the test expects the same screen as for no keyword at
        // all.
        field.setText("   ");
        // Pending work runs once before the checks; the categories were visible from the previous
        // keyword, so seeing them GONE shows the blank input was handled.
        Person.idle();
        assertEquals("the history and hot keywords are back", View.VISIBLE, entry.findViewById(R.id.message_scroll_layout).getVisibility());
        assertEquals("no categories for a blank keyword", View.GONE, categories.getVisibility());

        // The server finds nothing for this keyword, so the empty layout replaces the categories.
        field.setText("无此关键字");
        View empty = entry.findViewById(R.id.no_date_layout);
        Person.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, categories.getVisibility());
    }

    @Test
    public void aKeywordWithoutCategoriesSearchedByTheKeyboardOpensTheResultsOnTheFirstTab() {
        HomePageSearchGuideActivity entry = SearchTest.searchEntry();
        EditText field = entry.findViewById(R.id.search);
        field.setText("无此关键字");
        Person.waitFor(() -> entry.findViewById(R.id.no_date_layout).getVisibility() == View.VISIBLE);

        field.requestFocus();
        // Focus is set on both the view and the activity's shadow, so the screen's current focus
        // is the field when the search action fires.
        shadowOf(entry).setCurrentFocus(field);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        HomePageAllInActivity results = Person.opens(HomePageAllInActivity.class);
        // Even with no categories to choose from, the results open on index 0.
        assertEquals(0, ((ViewPager) results.findViewById(R.id.vp_container)).getCurrentItem());
    }

    @Test
    public void aResultsTabPagesAtItsEndAndAsksForNoPageBeyondTheLast() {
        HomePageSearchGuideActivity entry = SearchTest.searchEntry();
        Person.tapText(entry, "婚纱照");
        HomePageAllInActivity results = Person.opens(HomePageAllInActivity.class);
        Person.tapText(results, "新人说");
        RecyclerView list = SearchTest.shownResults(results);
        // The row count before scrolling is the baseline the final check compares against.
        int rows = list.getAdapter().getItemCount();

        // Scrolling far beyond the content reaches the list's end, where a further page would be
        // requested.
        list.scrollBy(0, 100000);
        // The wait gives any further page request time to arrive; the list must afterwards still
        // hold the same number of rows.
        Person.waitFor(() -> list.getAdapter().getItemCount() != rows);
        assertEquals("the last page is not asked for again", rows, list.getAdapter().getItemCount());
    }
}
