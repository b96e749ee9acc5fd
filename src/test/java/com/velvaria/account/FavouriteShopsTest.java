package com.velvaria.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.liveshow.OnScreen;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.personalcenter.MyCollectShopActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The shop favourites list fills from the stand-in with the signed-in user's favourite shops, with their 套餐 and 案例 counts, starting price and picture; a row opens its shop's page. */
public class FavouriteShopsTest extends AppTestBase {

    private static int shops(ListView rows) {
        return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    @Test
    public void favouriteShopsAreListed() throws Exception {
        Person.tap(FavouritesAndCardsTest.favourites().findViewById(R.id.shop_layout));
        MyCollectShopActivity screen = Person.opens(MyCollectShopActivity.class);
        PullToRefreshListView list = screen.findViewById(R.id.fourm_post_all_fragment_l);
        ListView rows = list.getRefreshableView();
        idleUntil(() -> shops(rows) > 0);

        assertEquals("the user's favourite shops are listed",
                SignedIn.countAt("/api5/favorite-myfavorite.html?uid=" + SignedIn.UID + "&from=shop"), shops(rows));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse("no 收起 on the list", OnScreen.reads(screen.getWindow().getDecorView(), "收起"));
        // the row's 套餐 and 案例 as the shop's page counts them (two packages, two cases)
        View row = Person.rowOf(rows, "套餐2");
        Person.shownText(row, "案例2");
        // its price is marked 起 (a starting price), and its rounded picture (a drawable with no size of its own) has room
        Person.shownText(row, "起");
        ImageView picture = row.findViewById(R.id.find_bus_image);
        idleUntil(() -> picture.getDrawable() instanceof RoundedBitmapDisplayer.RoundedDrawable);
        assertTrue("the shop's picture", picture.isShown() && picture.getHeight() >= picture.getWidth() / 3);

        // a touch on the row opens that shop's page
        Person.tap(row);
        ShopsHomeDetailActivity shop = Person.opens(ShopsHomeDetailActivity.class);
        assertEquals("1", shop.getIntent().getStringExtra("shop_id"));
        Person.shownText(shop.getWindow().getDecorView(), "长沙花嫁婚礼策划");
    }
}
