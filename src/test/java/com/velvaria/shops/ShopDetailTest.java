package com.velvaria.shops;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.shopwedding.WeddingListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.shop.comment.ShopProductsFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A shop's page from the 首页 ad slot top_left (jump 2, shop 1): its header from the stand-in, its 分享 and its packages tab
 * (the cases and reviews tabs are in ShopsJobTest).
 */
public class ShopDetailTest extends AppTestBase {

    /** 首页 icon 婚礼策划 → the list → 长沙花嫁婚礼策划: its page, once it shows the shop. */
    static ShopsHomeDetailActivity openShop() {
        WeddingListActivity list = ShopsJobTest.listFromTheIcon("婚礼策划");
        Person.tap(Person.shownText(list.findViewById(R.id.list_businesses), "长沙花嫁婚礼策划"));
        ShopsHomeDetailActivity shop = Person.opens(ShopsHomeDetailActivity.class);
        Person.shownText(shop.tvShopName, "长沙花嫁婚礼策划");
        return shop;
    }

    /** The 主页 tab's promotions row, reached as a person does: the page dragged up, its header scrolled away. */
    static View promotionsRow(ShopsHomeDetailActivity shop) {
        Person.waitFor(() -> shop.findViewById(R.id.acctivity_layout) != null
                && shop.findViewById(R.id.acctivity_layout).isShown());
        Person.drags(shop.scrollableLayout, -600);
        return shop.findViewById(R.id.acctivity_layout);
    }

    /** The RecyclerView (by id) in the page of the given fragment class, once it holds more than min rows. */
    static RecyclerView filledList(FragmentActivity screen, Class<? extends Fragment> page, int listId, int min) throws InterruptedException {
        final RecyclerView[] list = new RecyclerView[1];
        idleUntil(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(listId);
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > min;
        });
        assertTrue(page.getSimpleName() + " is filled", list[0] != null && list[0].getAdapter().getItemCount() > min);
        return list[0];
    }

    /** Taps the row at the adapter position (Person.tap scrolls the list to it). */
    static void tapRow(RecyclerView list, int position) {
        Person.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void theAdSlotOpensTheShopWithItsPackages() throws InterruptedException {
        View homeTab = Person.homeTab(Person.startsTheApp());
        Person.tap(homeTab.findViewById(R.id.iv_ads_top_left));
        ShopsHomeDetailActivity shop = Person.opens(ShopsHomeDetailActivity.class);
        Person.shownText(shop.tvShopName, "长沙花嫁婚礼策划");
        assertFalse("no title on the bar over the shop's picture", shop.tvHeadTitle.isShown()); // as the page scrolled to its top
        assertEquals("分享 stays at the bar's end", ((View) shop.shopShare.getParent()).getWidth(), shop.shopShare.getRight());
        // 分享 (the bar's words answer touches, not clicks) opens the share panel
        long now = SystemClock.uptimeMillis();
        shop.shopShare.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shop.shopShare.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue("the share panel opens", panel != null && panel.isShowing() && panel.findViewById(R.id.weixin) != null);
        panel.onBackPressed();

        Person.tap(shop.findViewById(R.id.ll_taocan));
        assertEquals(1, shop.viewPager.getCurrentItem());
        filledList(shop, ShopProductsFragment.class, R.id.recycler_view, 1);
        com.velvaria.liveshow.OnScreen.noBlankButton(shop.viewPager); // on 主页, 套餐 and 案例
    }
}
