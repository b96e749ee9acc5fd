package com.velvaria.direct;

import android.view.inputmethod.EditorInfo;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectGalleryActivity;
import com.velvaria.ui.lexidirect.DirectGallerySearchActivity;

import org.junit.Test;

import app.util.AppCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Banner 119 (page 14 of the home's banners) opens the galleries, whose 搜索 opens the gallery search: it
 * shows the stand-in's hot keywords, and a typed search is stored first among the recent ones.
 */
public class DirectGallerySearchTest extends AppTestBase {

    /** The gallery search, from banner 119's galleries and 搜索 in their title bar. */
    static DirectGallerySearchActivity gallerySearch() {
        Person.tapBanner(Person.homeTab(Person.startsTheApp()), 14);
        DirectGalleryActivity galleries = Person.opens(DirectGalleryActivity.class);
        Person.tap(Person.shownText(galleries.findViewById(R.id.titleBar), "搜索"));
        return Person.opens(DirectGallerySearchActivity.class);
    }

    @Test
    public void showsHotKeywordsAndStoresTheSearch() {
        DirectGallerySearchActivity a = gallerySearch();
        Person.waitFor(() -> a.hotSearchListview.getAdapter().getCount() > 0);
        assertEquals(2, a.hotSearchListview.getAdapter().getCount());

        a.search.setText("蕾丝");
        a.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(AppCache.getMapSearchHistory() != null);
        assertEquals("蕾丝", AppCache.getMapSearchHistory().get(0));
    }
}
