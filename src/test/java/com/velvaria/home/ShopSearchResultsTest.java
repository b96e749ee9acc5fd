package com.velvaria.home;

import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.shops.ShopsJobTest;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.search.activity.ShopSearchActivity;
import com.velvaria.ui.shopwedding.WeddingListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * The shop list's search box (its click id 0x7f09055c is ll_search) opens the shop search (type "2"): a hot keyword
 * tapped lists its shops, each row counting the packages that the shop's page lists; a tap opens the shop.
 */
public class ShopSearchResultsTest extends AppTestBase {

    @Test
    public void aKeywordListsItsShopsAndATapOpensTheShop() {
        WeddingListActivity list = ShopsJobTest.listFromTheIcon("婚礼策划");
        Person.tap(list.findViewById(R.id.ll_search));
        ShopSearchActivity screen = Person.opens(ShopSearchActivity.class);
        assertEquals("2", screen.getIntent().getStringExtra("type"));
        GridView hot = screen.findViewById(R.id.hot_search_listview);
        Person.tap(Person.shownText(hot, "婚礼策划"));
        RecyclerView shops = screen.findViewById(R.id.recycle_list);
        Person.waitFor(() -> shops.getAdapter().getItemCount() > 1);
        assertEquals("the two wedding-planning shops and the footer", 3, shops.getAdapter().getItemCount());

        String sets = ((TextView) Person.rowOf(shops, "长沙花嫁婚礼策划").findViewById(R.id.tancan_num)).getText().toString();
        Person.tap(Person.shownText(shops, "长沙花嫁婚礼策划"));
        ShopsHomeDetailActivity shop = Person.opens(ShopsHomeDetailActivity.class);
        assertEquals("1", shop.getIntent().getStringExtra("shop_id"));
        // the row counted the packages that the shop's page lists
        Person.shownText(shop.magicIndicator, sets.replace("套餐:", "套餐(") + ")");
    }
}
