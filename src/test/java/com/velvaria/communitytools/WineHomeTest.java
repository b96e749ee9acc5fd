package com.velvaria.communitytools;

import android.widget.GridView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.wine.modify.WineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The wine shop home fills its brand and set grids from the stand-in's wines. */
public class WineHomeTest extends AppTestBase {
    @Test
    public void fillsBrandAndSetGrids() throws InterruptedException {
        WineActivity a = Robolectric.buildActivity(WineActivity.class).setup().get();
        GridView brands = a.findViewById(R.id.wine_home_brand_gride);
        GridView sets = a.findViewById(R.id.wine_home_set_gride);
        idleUntil(() -> brands.getAdapter() != null && brands.getAdapter().getCount() > 0
                && sets.getAdapter() != null && sets.getAdapter().getCount() > 0);
        assertEquals(3, brands.getAdapter().getCount());
        assertEquals(3, sets.getAdapter().getCount());
    }
}
