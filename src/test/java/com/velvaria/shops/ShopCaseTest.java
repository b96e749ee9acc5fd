package com.velvaria.shops;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.ShopsHomeDetailActivity;
import com.velvaria.ui.findbusinesses.activity.ShopCaseDetailActivity;

import org.junit.Test;

import app.shop.comment.ShopCaseFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A shop's case from the 首页 ad slot bottom_left (jump 116): its name, date and place, its shop's category and
 * favourites, and its photos, one of which opens the photo pager at its place; and a row of a shop's 案例 tab.
 */
public class ShopCaseTest extends AppTestBase {

    @Test
    public void caseShowsItsPhotosAndOpensOne() {
        Person.tap(Person.homeTab(Person.startsTheApp()).findViewById(R.id.iv_ads_bottom_left));
        ShopCaseDetailActivity shopCase = Person.opens(ShopCaseDetailActivity.class);
        Person.waitFor(() -> shopCase.casePhotosLayout.getChildCount() == 2);
        assertEquals("星空下的誓言", shopCase.caseNameView.getText().toString());
        assertEquals(2, shopCase.casePhotosLayout.getChildCount());
        View page = shopCase.getWindow().getDecorView();
        Person.shownText(page, "婚礼时间：2025-10-18");
        Person.shownText(page, "婚礼地点：长沙湘江大酒店");
        Person.shownText(page, "婚礼策划 | ");
        Person.shownText(page, "1人喜欢");

        Person.tap(shopCase.casePhotosLayout.getChildAt(1));
        Intent pager = Person.nextScreen();
        assertEquals(1, pager.getIntExtra("image_index", -1));
        assertEquals(2, pager.getStringArrayExtra("image_urls").length);
    }

    /**
     * 首页 icon 婚礼策划 → a shop → 案例: a case's row is as high as its photo, name and likes, not the page, and the
     * first case sits right under the tabs.
     */
    @Test
    public void aShopsCaseRowIsAsHighAsItsCase() throws InterruptedException {
        ShopsHomeDetailActivity shop = ShopDetailTest.openShop();
        Person.tap(shop.findViewById(R.id.ll_case));
        RecyclerView cases = ShopDetailTest.filledList(shop, ShopCaseFragment.class, R.id.layout_common_recycler_view, 1);
        View row = cases.findViewHolderForAdapterPosition(0).itemView;
        Person.shownText(row, "星空下的誓言");
        int likesBottom = row.findViewById(R.id.recom_case_like).getBottom();
        assertTrue("the case's row ends under its likes, not a page lower: " + row.getHeight() + " vs " + likesBottom,
                row.getHeight() - likesBottom < 10);
        int[] tabs = new int[2], first = new int[2];
        shop.findViewById(R.id.tabs_head).getLocationOnScreen(tabs);
        row.getLocationOnScreen(first);
        int band = first[1] - tabs[1] - shop.findViewById(R.id.tabs_head).getHeight();
        assertTrue("the first case sits right under the tabs, not " + band + "px lower", Math.abs(band) <= 1);
    }
}
