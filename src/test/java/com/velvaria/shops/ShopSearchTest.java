package com.velvaria.shops;

import android.content.Intent;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.search.activity.ShopSearchActivity;
import com.velvaria.ui.shopwedding.WeddingListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The shop list's search box opens the shop search (type "2", the shop search of the search screen). */
public class ShopSearchTest extends AppTestBase {

    @Test
    public void searchBoxOpensShopSearch() {
        WeddingListActivity list = ShopListTest.openCategory("2", "婚礼策划");
        list.findViewById(R.id.ll_search).performClick();
        Intent search = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopSearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("2", search.getStringExtra("type"));
    }
}
