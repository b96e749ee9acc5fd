/*
 * Walks a person from the app's start through the second home tab, a style tag's theme page and
 * one gallery's photo pager, checking on the way that the theme page shows a single title bar
 * placed above its content.
 */
package com.velvaria.direct;

import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.lexidirect.DirectGalleryDetailsActivity2;
import com.velvaria.ui.lexidirect.DirectGalleryThemeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 婚礼策划 tab: the galleries under their tags; a style tag lists its galleries under its title, and a gallery pages its photos. */
public class DirectGalleriesJobTest extends AppTestBase {
    @Test
    public void aTagsGalleryPagesItsPhotos() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapTab(home, 1);
        // Seeing 森系外景 in the gallery list confirms the tab's data has arrived before the tag strip
        // in its header is searched for 海景.
        Person.shownText(home.findViewById(R.id.recyclerView), "森系外景");
        Person.tap(Person.shownText(home.findViewById(R.id.header_recycler_type), "海景"));
        DirectGalleryThemeActivity theme = Person.opens(DirectGalleryThemeActivity.class);
        // its one title bar, the tag's, on top over the theme's cover
        Person.shownText(theme.titleView, "海景");
        assertFalse("no second title bar", theme.findViewById(R.id.titlebar).isShown());
        int[] bar = new int[2];
        int[] content = new int[2];
        theme.titleView.getLocationOnScreen(bar);
        theme.findViewById(R.id.fl_cotent).getLocationOnScreen(content);
        // Screen y grows downward, so a bar top at or above the content's top means the content
        // does not start above the bar.
        assertTrue("the title bar on top", bar[1] <= content[1]);
        View row = (View) Person.shownText(theme.findViewById(R.id.recyclerView), "海边婚纱照").getParent();
        Person.tap(row.findViewById(R.id.ll_layout));
        DirectGalleryDetailsActivity2 photos = Person.opens(DirectGalleryDetailsActivity2.class);
        // The photo pager's adapter fills after the gallery loads, so the count is waited on
        // before the exact value is asserted.
        Person.waitFor(() -> photos.pager.getAdapter().getCount() > 0);
        assertEquals(3, photos.pager.getAdapter().getCount());
    }
}
