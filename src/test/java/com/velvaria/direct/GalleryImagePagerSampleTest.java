package com.velvaria.direct;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.GalleyPhotosBean;
import com.velvaria.utils.DataCache;

import org.junit.Test;
import java.util.Collections;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import uk.co.senab.photoview.sample.GealleyImagePagerProductActivity;

import static org.junit.Assert.assertEquals;

/** A photo set opened from the sets grid (type "map" with the set as photosGealley) pages the set's photos full screen. */
public class GalleryImagePagerSampleTest extends AppTestBase {
    @Test
    public void pagesTheSetPhotos() {
        GalleyPhotosBean set = new Gson().fromJson("{\"title\":\"海边婚纱照\",\"is_fav\":\"0\",\"photos\":[{\"photo\":{\"path\":\"a.png\",\"thumbnail\":\"a.png\"}},"
                + "{\"photo\":{\"path\":\"b.png\",\"thumbnail\":\"b.png\"}}]}", GalleyPhotosBean.class);
        // the sets grid hands its list over through DataCache before it starts the pager
        DataCache.getInstance().setData(Collections.singletonList(set));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GealleyImagePagerProductActivity.class)
                .putExtra("type", "map").putExtra("galleyType", "map").putExtra("position", 0).putExtra("image_index", 0)
                .putExtra("photosGealley", set);
        GealleyImagePagerProductActivity a = Robolectric.buildActivity(GealleyImagePagerProductActivity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1/2", ((TextView) a.findViewById(R.id.indicator)).getText().toString());
    }
}
