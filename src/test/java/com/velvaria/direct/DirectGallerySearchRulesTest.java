/*
 * Reuses the gallery search route from DirectGallerySearchTest, submits a hot keyword through the
 * keyboard's search action and reads the stored history from AppCache.
 */
package com.velvaria.direct;

import android.view.inputmethod.EditorInfo;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.ui.lexidirect.DirectGallerySearchActivity;

import org.junit.Test;

import java.util.List;

import app.util.AppCache;

import static org.junit.Assert.assertTrue;

/** A search for one of the hot keywords is not added to the recent searches. */
public class DirectGallerySearchRulesTest extends AppTestBase {
    @Test
    public void hotKeywordNotStored() {
        DirectGallerySearchActivity a = DirectGallerySearchTest.gallerySearch();
        Person.waitFor(() -> a.hotSearchListview.getAdapter().getCount() > 0);
        a.search.setText("海景");
        a.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> recent = AppCache.getMapSearchHistory();
        // A null history also passes, since in that case nothing at all has been stored.
        assertTrue(recent == null || !recent.contains("海景"));
    }
}
