package com.velvaria.direct;

import android.content.Intent;

import com.velvaria.AppTestBase;
import com.velvaria.ui.lexidirect.DirectGalleryDetailsActivity2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** A gallery opened full-screen, with the gallery_id the gallery list passes, pages its photos from the stand-in. */
public class DirectGalleryPhotoPagerTest extends AppTestBase {
    @Test
    public void pagesTheGalleryPhotos() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectGalleryDetailsActivity2.class).putExtra("gallery_id", "1");
        DirectGalleryDetailsActivity2 a = Robolectric.buildActivity(DirectGalleryDetailsActivity2.class, intent).setup().get();
        idleUntil(() -> a.pager.getAdapter().getCount() > 0);
        assertEquals(3, a.pager.getAdapter().getCount());
        a.pager.setCurrentItem(1);
        assertEquals("2/3", a.indicator.getText().toString());
    }
}
