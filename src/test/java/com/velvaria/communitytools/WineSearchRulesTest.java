/*
 * Checks that pressing search on the wine home with an empty box shows a refusal toast and starts
 * no search-results screen.
 */
package com.velvaria.communitytools;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.wine.modify.WineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The search key with an empty search box is refused with its reason, and no results screen opens. */
public class WineSearchRulesTest extends AppTestBase {
    @Test
    public void emptyWordRefused() {
        WineActivity home = Robolectric.buildActivity(WineActivity.class).setup().get();
        EditText search = home.findViewById(R.id.wine_search_edit);
        search.requestFocus();
        // Robolectric's activity reports the focused view only when it is set explicitly, so both
        // calls are needed for the search action to see the box as focused.
        shadowOf(home).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索内容不能为空！", ShadowToast.getTextOfLatestToast());
        // A null next intent proves the refusal also stopped navigation, not just that a toast
        // appeared.
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
