package com.velvaria.shops;

import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.shopwedding.WeddingListActivity;
import com.velvaria.ui.shopwedding.fragment.WeddingFilterListFragment;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop list's filter bar: a price and a type picked from the stand-in's options, each shown in
 * its header and sent together with the list's reload.
 */
public class ShopListFiltersTest extends AppTestBase {

    /** Taps the header, lets the header collapse, and picks the row of the popup's list. */
    private static void pick(WeddingListActivity list, int header, String popup, int listId, int row) throws InterruptedException {
        list.findViewById(header).performClick();
        idleUntil(() -> ReflectionHelpers.getField(list, popup) != null
                && ((PopupWindow) ReflectionHelpers.getField(list, popup)).isShowing());
        PopupWindow window = ReflectionHelpers.getField(list, popup);
        assertTrue(popup + " is shown", window.isShowing());
        ListView options = window.getContentView().findViewById(listId);
        options.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void priceAndTypeFilterTheList() throws InterruptedException {
        WeddingListActivity list = ShopsJobTest.listFromTheIcon("婚礼策划");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shops = list.findViewById(R.id.list_businesses);
        idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 1
                && ReflectionHelpers.getField(list, "conditionList") != null);

        // row 0 is the "unlimited" entry the screen puts first (the area header has its own test)
        pick(list, R.id.search_header_price_layout, "pricePopup", R.id.list_single, 2);
        assertEquals("5000以下", list.searchHeaderPrice.getText().toString());
        pick(list, R.id.search_header_type_layout, "typePopup", R.id.list_single, 2);
        assertEquals("婚礼策划", list.searchHeaderTextType.getText().toString());

        WeddingFilterListFragment page = ReflectionHelpers.getField(list, "filterFragment");
        String sent = ReflectionHelpers.getField(page, "conditions");
        assertTrue(sent, sent.contains("{\"type\":\"prices\",\"value\":\"1\"}")
                && sent.contains("{\"type\":\"shop_type\",\"value\":\"1\"}"));
        idleUntil(() -> shops.getAdapter().getItemCount() > 1);
        assertTrue("the filtered list is shown", shops.getAdapter().getItemCount() > 1);
    }

    @Test
    public void areaFiltersTheList() throws InterruptedException {
        WeddingListActivity list = ShopsJobTest.listFromTheIcon("婚礼策划");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shops = list.findViewById(R.id.list_businesses);
        idleUntil(() -> ReflectionHelpers.getField(list, "conditionList") != null);

        pick(list, R.id.search_header_area_layout, "areaPopup", R.id.list_right, 2);
        assertEquals("芙蓉区", list.searchHeaderArea.getText().toString());
        WeddingFilterListFragment page = ReflectionHelpers.getField(list, "filterFragment");
        String sent = ReflectionHelpers.getField(page, "conditions");
        assertTrue(sent, sent.contains("{\"type\":\"area\",\"value\":\"1\"}"));
        idleUntil(() -> shops.getAdapter() != null && shops.getAdapter().getItemCount() > 1);
        assertTrue("the filtered list is shown", shops.getAdapter().getItemCount() > 1);
    }

    @Test
    public void unlimitedPriceShowsTheDefaultLabelAndSendsNoPrice() throws InterruptedException {
        WeddingListActivity list = ShopsJobTest.listFromTheIcon("婚礼策划");
        shadowOf(Looper.getMainLooper()).idle();
        idleUntil(() -> ReflectionHelpers.getField(list, "conditionList") != null);

        pick(list, R.id.search_header_price_layout, "pricePopup", R.id.list_single, 2);
        pick(list, R.id.search_header_price_layout, "pricePopup", R.id.list_single, 0);
        assertEquals("价格区间", list.searchHeaderPrice.getText().toString());
        WeddingFilterListFragment page = ReflectionHelpers.getField(list, "filterFragment");
        String sent = ReflectionHelpers.getField(page, "conditions");
        assertTrue(sent, !sent.contains("prices"));
    }
}
