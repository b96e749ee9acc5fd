package com.velvaria.shops;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.findbusinesses.ShopsOrderActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.shopwedding.WeddingListActivity;

import org.junit.Test;

import app.shop.comment.ShopCommentFragment;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页 icon 婚礼策划: the header's articles, the category's shops under a price filter (a row counting the packages
 * that the shop's page lists), a shop's page with its cases and reviews tabs, and
 * a booking from its promotions row.
 */
public class ShopsJobTest extends AppTestBase {
    /** The reviews tab's list (its rows are not drawn: the page's placeholders take its height). */
    private static RecyclerView reviewList(ShopsHomeDetailActivity shop) {
        for (androidx.fragment.app.Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopCommentFragment) {
                return f.getView().findViewById(R.id.layout_common_recycler_view);
            }
        }
        throw new AssertionError("the shop page has a reviews tab");
    }

    /** 首页 icon of the category (婚纱摄影, 婚礼策划, 婚纱礼服) → its shop list. */
    public static WeddingListActivity listFromTheIcon(String category) {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tap(Person.shownText(home.findViewById(R.id.gv_tags), category));
        return Person.opens(WeddingListActivity.class);
    }

    @Test
    public void filterAShopSeeItsTabsAndBookIt() {
        WeddingListActivity list = listFromTheIcon("婚礼策划");
        // the header's articles, each read by its stored views
        Person.shownText(list.findViewById(R.id.recycle_artical), "1200人浏览");
        RecyclerView shops = list.findViewById(R.id.list_businesses);
        Person.shownText(shops, "长沙花嫁婚礼策划");
        Person.tap(list.findViewById(R.id.search_header_price_layout));
        // the header collapses step by step before the prices open
        Person.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Person.tap(Person.shownText(prices.getContentView(), "5000以下"));
        Person.shownText(list.findViewById(R.id.filter_layout), "5000以下");
        String sets = ((TextView) Person.rowOf(shops, "长沙花嫁婚礼策划").findViewById(R.id.tancan_num)).getText().toString();
        Person.tap(Person.shownText(shops, "长沙花嫁婚礼策划"));

        ShopsHomeDetailActivity shop = Person.opens(ShopsHomeDetailActivity.class);
        Person.shownText(shop.tvShopName, "长沙花嫁婚礼策划");
        // the row counted the packages that the shop's page lists
        Person.shownText(shop.magicIndicator, sets.replace("套餐:", "套餐(") + ")");
        Person.tap(shop.findViewById(R.id.ll_case));
        Person.shownText(shop.viewPager, "星空下的誓言");
        Person.tap(shop.findViewById(R.id.ll_comment));
        RecyclerView reviews = reviewList(shop);
        Person.waitFor(() -> reviews.getAdapter().getItemCount() > 1);
        assertTrue("the shop's reviews above the list's footer", reviews.getAdapter().getItemCount() > 1);
        Person.tap(shop.findViewById(R.id.ll_home));
        Person.shownText(shop.viewPager, "婚礼全案策划 标准款");
        Person.tap(ShopDetailTest.promotionsRow(shop));

        ShopsOrderActivity booking = Person.opens(ShopsOrderActivity.class);
        ((EditText) booking.findViewById(R.id.phone)).setText("13900001111");
        Person.tap(booking.findViewById(R.id.yuyue));
        Person.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull("the booking is confirmed", ShadowDialog.getLatestDialog());
    }
}
