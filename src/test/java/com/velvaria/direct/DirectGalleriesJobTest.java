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

/** 婚礼策划 tab: the galleries under their tags; a style tag lists its galleries, and a gallery pages its photos. */
public class DirectGalleriesJobTest extends AppTestBase {
    @Test
    public void aTagsGalleryPagesItsPhotos() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapTab(home, 1);
        Person.shownText(home.findViewById(R.id.recyclerView), "森系外景");
        Person.tap(Person.shownText(home.findViewById(R.id.header_recycler_type), "海景"));
        DirectGalleryThemeActivity theme = Person.opens(DirectGalleryThemeActivity.class);
        View row = (View) Person.shownText(theme.findViewById(R.id.recyclerView), "海边婚纱照").getParent();
        Person.tap(row.findViewById(R.id.ll_layout));
        DirectGalleryDetailsActivity2 photos = Person.opens(DirectGalleryDetailsActivity2.class);
        Person.waitFor(() -> photos.pager.getAdapter().getCount() > 0);
        assertEquals(3, photos.pager.getAdapter().getCount());
    }
}
