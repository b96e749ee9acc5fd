/*
 * Checks that the common and the hot package lists each hold six packages and that the first
 * package opens the direct-sale web screen. Both tests share firstOpens, which waits for a list's
 * adapter, checks its count, clicks row 0 and returns the intent that was started. The common list
 * needs a signed-in user as well as Changsha, while the hot list is tested with Changsha alone.
 */
package com.velvaria.hometools;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.velvaria.AppTestBase;
import com.velvaria.account.SignedIn;
import com.velvaria.R;
import com.velvaria.ui.homepage.straightwedding.DirectSaleCommSetsActivity;
import com.velvaria.ui.homepage.straightwedding.DirectSaleCommonWebViewActivity;
import com.velvaria.ui.homepage.straightwedding.DirectSaleHotSetsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common and hot package lists of the city; a package opens its web page. */
public class DirectSalePackagesTest extends AppTestBase {

    /**
     * Waits for the list's adapter, checks that it holds exactly expected rows, clicks row 0 and
     * returns the next started intent; that intent is null if the click started nothing.
     */
    private static Intent firstOpens(Activity a, int listId, int expected) throws InterruptedException {
        ListView list = a.findViewById(listId);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(expected, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void aCommonPackageOpensItsWebPage() throws InterruptedException {
        Given.changshaChosen();
        SignedIn.asSampleUser(); // the list is asked for the signed-in user's city
        Intent next = firstOpens(Robolectric.buildActivity(DirectSaleCommSetsActivity.class).setup().get(), R.id.commset_listview, 6);
        assertEquals(DirectSaleCommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The "connet" extra is compared only by its ending, because its beginning depends on the
        // API root.
        assertTrue(next.getStringExtra("connet").endsWith("/mobile/product/1"));
        assertEquals("韩式婚纱照 经典款", next.getStringExtra("titleText"));
        Activity web = Robolectric.buildActivity(DirectSaleCommonWebViewActivity.class, next).setup().get();
        // The web screen built from the intent must stay open through setup().
        assertTrue(!web.isFinishing());
    }

    @Test
    public void aHotPackageOpensItsWebPage() throws InterruptedException {
        Given.changshaChosen();
        // No sign-in is done here, unlike the common list.
        Intent next = firstOpens(Robolectric.buildActivity(DirectSaleHotSetsActivity.class).setup().get(), R.id.hotset_listview, 6);
        assertEquals(DirectSaleCommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("connet").endsWith("/mobile/product/1"));
    }
}
