package com.velvaria.direct;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectGalleryMapActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** My gallery (GalleyType "myMap", as the collection screen opens it) pages sets and single pictures, without search. */
public class DirectGalleryMapTest extends AppTestBase {
    @Test
    public void pagesSetsAndSinglePictures() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectGalleryMapActivity.class).putExtra("GalleyType", "myMap");
        DirectGalleryMapActivity a = Robolectric.buildActivity(DirectGalleryMapActivity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertEquals(View.GONE, a.findViewById(R.id.gallery_search).getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        a.findViewById(R.id.slingle_layout).performClick();
        assertEquals(1, pager.getCurrentItem());
    }
}
