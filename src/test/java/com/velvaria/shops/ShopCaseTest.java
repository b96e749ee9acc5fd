package com.velvaria.shops;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.ui.findbusinesses.activity.ShopCaseDetailActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

/** A shop's case from the router: its name and its photos, one of which opens the photo pager at its place. */
public class ShopCaseTest extends AppTestBase {

    @Test
    public void caseShowsItsPhotosAndOpensOne() throws InterruptedException {
        Activity home = Person.startsTheApp();
        JumpRouter.openShopCaseDetail(home, "1");
        ShopCaseDetailActivity shopCase = Person.opens(ShopCaseDetailActivity.class);
        idleUntil(() -> shopCase.casePhotosLayout.getChildCount() == 2);
        assertEquals("星空下的誓言", shopCase.caseNameView.getText().toString());
        assertEquals(2, shopCase.casePhotosLayout.getChildCount());

        shadowOf(Looper.getMainLooper()).idle();
        shopCase.casePhotosLayout.getChildAt(1).performClick();
        Intent pager = shadowOf(shopCase).getNextStartedActivity();
        assertEquals(1, pager.getIntExtra("image_index", -1));
        assertEquals(2, pager.getStringArrayExtra("image_urls").length);
    }
}
