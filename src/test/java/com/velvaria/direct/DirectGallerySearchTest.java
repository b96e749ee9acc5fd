package com.velvaria.direct;

import android.view.inputmethod.EditorInfo;

import com.velvaria.AppTestBase;
import com.velvaria.ui.lexidirect.DirectGallerySearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.AppCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gallery search shows the stand-in's hot keywords, and a typed search is stored first among the recent ones. */
public class DirectGallerySearchTest extends AppTestBase {
    @Test
    public void showsHotKeywordsAndStoresTheSearch() throws InterruptedException {
        DirectGallerySearchActivity a = Robolectric.buildActivity(DirectGallerySearchActivity.class).setup().get();
        idleUntil(() -> a.hotSearchListview.getAdapter().getCount() > 0);
        assertEquals(2, a.hotSearchListview.getAdapter().getCount());

        a.search.setText("蕾丝");
        a.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppCache.getMapSearchHistory() != null);
        assertEquals("蕾丝", AppCache.getMapSearchHistory().get(0));
    }
}
