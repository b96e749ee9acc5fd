package com.velvaria.shops;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;

import org.junit.Test;

import app.shop.comment.ShopCaseFragment;
import app.shop.comment.ShopCommentFragment;
import app.shop.comment.ShopProductsFragment;
import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's detail page from the router: its header from the stand-in, then its packages, cases and reviews tabs. */
public class ShopDetailTest extends AppTestBase {

    static ShopsHomeDetailActivity openShop(String shopId) throws InterruptedException {
        Activity home = Person.startsTheApp();
        JumpRouter.openShopHome(home, shopId);
        ShopsHomeDetailActivity shop = Person.opens(ShopsHomeDetailActivity.class);
        idleUntil(() -> shop.tvShopName.getText().length() > 0);
        return shop;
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

    /** Lays the list out on a tall screen area and taps the row at the adapter position. */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void headerAndTabsShowTheShop() throws InterruptedException {
        ShopsHomeDetailActivity shop = openShop("1");
        assertEquals("长沙花嫁婚礼策划", shop.tvShopName.getText().toString());
        ViewPager pages = shop.findViewById(R.id.view_page);

        shop.findViewById(R.id.ll_taocan).performClick();
        assertEquals(1, pages.getCurrentItem());
        filledList(shop, ShopProductsFragment.class, R.id.recycler_view, 1);

        shadowOf(Looper.getMainLooper()).idle();
        shop.findViewById(R.id.ll_case).performClick();
        assertEquals(2, pages.getCurrentItem());
        filledList(shop, ShopCaseFragment.class, R.id.layout_common_recycler_view, 1);

        shadowOf(Looper.getMainLooper()).idle();
        shop.findViewById(R.id.ll_comment).performClick();
        assertEquals(3, pages.getCurrentItem());
        filledList(shop, ShopCommentFragment.class, R.id.layout_common_recycler_view, 0);
    }
}
