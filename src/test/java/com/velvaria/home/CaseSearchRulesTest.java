/*
 * Reaches the case search from the direct-sale case list's title bar and waits for the full list.
 * It records the adapter's item count, types a keyword and expects an exact smaller count. In the
 * second test it clears the box and presses the keyboard's search key, expecting the recorded
 * count again. Every check waits on the adapter's count, because the rows arrive asynchronously
 * after each change.
 */
package com.velvaria.home;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.lexidirect.DirectCaseListActivity;
import com.velvaria.ui.search.activity.CaseSearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CaseSearchRulesTest extends AppTestBase {

    @Test
    public void aTypedKeywordReplacesTheListWithItsOwnCases() {
        // banner 8 (type 104) opens the direct-sale case list; its title bar's 搜索 the case search
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapBanner(Person.homeTab(home), 8);
        DirectCaseListActivity cases = Person.opens(DirectCaseListActivity.class);
        Person.tap(Person.shownText(cases.titlebar, "搜索"));
        CaseSearchActivity screen = Person.opens(CaseSearchActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycle_list);
        // The first load must land before the count is recorded in all. An earlier read would
        // store a partial list, and every later comparison would rest on it.
        Person.waitFor(() -> list.getAdapter().getItemCount() > 2);
        int all = list.getAdapter().getItemCount();
        assertTrue("every case comes first", all > 2);

        ((EditText) screen.findViewById(R.id.search)).setText("星空");
        Person.waitFor(() -> list.getAdapter().getItemCount() < all);
        // The keyword removes exactly three items: if all is 9, the filtered adapter must hold 6.
        assertEquals("only the matching case is left", all - 3, list.getAdapter().getItemCount());
    }

    @Test
    public void theSearchKeyOnAClearedBoxListsEveryCaseAgain() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapBanner(Person.homeTab(home), 8);
        DirectCaseListActivity cases = Person.opens(DirectCaseListActivity.class);
        Person.tap(Person.shownText(cases.titlebar, "搜索"));
        CaseSearchActivity screen = Person.opens(CaseSearchActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycle_list);
        Person.waitFor(() -> list.getAdapter().getItemCount() > 2);
        int all = list.getAdapter().getItemCount();
        EditText search = screen.findViewById(R.id.search);
        search.setText("星空");
        Person.waitFor(() -> list.getAdapter().getItemCount() < all);

        search.setText("");
        search.requestFocus();
        // The shadow's current focus is set as well, so code that reads the activity's focused
        // view finds the search box when the action arrives.
        shadowOf(screen).setCurrentFocus(search);
        // Plays the keyboard's search key on the now empty box. Clearing the text alone is not
        // what this test checks.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait is for the exact original count, not just a rise. That shows the empty box was
        // taken as no filter rather than as the last keyword.
        Person.waitFor(() -> list.getAdapter().getItemCount() == all);
        assertEquals("the search key on an empty box lists every case, not the cleared keyword's", all, list.getAdapter().getItemCount());
    }
}
