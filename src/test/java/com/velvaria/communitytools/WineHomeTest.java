/*
 * Builds the wine home and waits until both its brand grid and its set grid have rows. It then
 * compares each grid's row count with the length of the "products" array that OnScreen.standIn
 * returns for the matching request path.
 */
package com.velvaria.communitytools;

import android.widget.GridView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.wine.modify.WineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The wine shop home fills its brand and set grids with the wines the stand-in answers (its first page: the requests send no paging). */
public class WineHomeTest extends AppTestBase {
    @Test
    public void fillsBrandAndSetGrids() throws Exception {
        WineActivity a = Robolectric.buildActivity(WineActivity.class).setup().get();
        GridView brands = a.findViewById(R.id.wine_home_brand_gride);
        GridView sets = a.findViewById(R.id.wine_home_set_gride);
        // Both grids are waited on together because they fill from two separate requests.
        idleUntil(() -> brands.getAdapter() != null && brands.getAdapter().getCount() > 0
                && sets.getAdapter() != null && sets.getAdapter().getCount() > 0);
        assertEquals(winesAnswered("/api5/market/product-brandProducts.html"), brands.getAdapter().getCount());
        assertEquals(winesAnswered("/api5/market/product-mealProducts.html"), sets.getAdapter().getCount());
    }

    /**
     * Parses the answer for a path and counts its products. For example, an answer holding three
     * products gives 3, and the grid must show exactly that many.
     */
    private static int winesAnswered(String path) throws org.json.JSONException {
        return new org.json.JSONObject(com.velvaria.liveshow.OnScreen.standIn(path)).getJSONArray("products").length();
    }
}
