/*
 * Clicks the shop container's three bottom tabs in turn and checks which fragment is visible after
 * each click. shown applies pending fragment transactions, then picks the first fragment that is
 * added, not hidden and has a view.
 */
package com.velvaria.communitytools;

import androidx.fragment.app.Fragment;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.City;
import com.velvaria.ui.wine.FragmentMine;
import com.velvaria.ui.wine.FragmentShoppingCart;
import com.velvaria.ui.wine.FragmentWine;
import com.velvaria.ui.wine.WineShopFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.UserManager;

import static org.junit.Assert.assertTrue;

/** The shop container opens on its home tab, and each bottom tab shows its own page. */
public class WineShopTabsTest extends AppTestBase {

    private static Fragment shown(WineShopFragmentActivity a) {
        // Tab clicks may only queue their transactions; running them now makes the fragment list
        // reflect the click that just happened.
        a.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The first fragment to pass this filter is returned, so the check assumes only one
            // tab page is visible at a time; with none visible, null fails the instanceof
            // assertions.
            if (f.isAdded() && !f.isHidden() && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void tabsShowTheirPages() {
        // the city the user chose at start (the city list's 长沙)
        UserManager.setSelectedCity(new City("长沙", "changsha", "430100", "1", "0", ""));
        // The selected city is stored before the container is built, so the tab pages set up with
        // a city in place.
        WineShopFragmentActivity a = Robolectric.buildActivity(WineShopFragmentActivity.class).setup().get();
        a.findViewById(R.id.wine_shop_wine).performClick();
        assertTrue(shown(a) instanceof FragmentWine);
        a.findViewById(R.id.wine_shop_shoppingCart).performClick();
        assertTrue(shown(a) instanceof FragmentShoppingCart);
        a.findViewById(R.id.wine_shop_mine).performClick();
        assertTrue(shown(a) instanceof FragmentMine);
    }
}
