package com.velvaria.shops;

import android.content.Intent;
import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.findbusinesses.activity.ShopCaseDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * A shop's case from the 首页 ad slot bottom_left (jump 116): its name, date and place, its shop's category and
 * favourites, and its photos, one of which opens the photo pager at its place.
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
}
