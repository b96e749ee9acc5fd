/*
 * Opens Changsha's promotions list, expects exactly one promotion, and taps it to build its detail
 * screen from the started intent. One test waits for the detail's title and checks it. The other
 * waits for the web page to load, then takes the screen through pause, stop, restart, start and
 * resume, and expects the same URL afterwards.
 */
package com.velvaria.hometools;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.straightwedding.DirectSalePromotionActivity;
import com.velvaria.ui.homepage.straightwedding.PromotionDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The promotions of the city; an in-app promotion opens its detail from the stand-in. */
public class DirectSalePromotionsTest extends AppTestBase {
    /** Changsha's one promotion, tapped in the promotions list: its detail screen. */
    private static ActivityController<PromotionDetailActivity> opensThePromotion() throws InterruptedException {
        Given.changshaChosen();
        DirectSalePromotionActivity a = Robolectric.buildActivity(DirectSalePromotionActivity.class).setup().get();
        ListView list = a.findViewById(R.id.huodong_listview);
        idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), next.getComponent().getClassName());
        // A controller is returned rather than the activity, so a test can drive the screen's
        // lifecycle after setup().
        return Robolectric.buildActivity(PromotionDetailActivity.class, next).setup();
    }

    @Test
    public void aPromotionOpensItsDetail() throws InterruptedException {
        PromotionDetailActivity d = opensThePromotion().get();
        TextView title = d.findViewById(R.id.acitivty_detail_title);
        idleUntil(() -> title.getText().length() > 0);
        assertEquals("冬季婚博会", title.getText().toString());
    }

    /** Left for a call or a share and come back to, the promotion's page shows its content again. */
    @Test
    public void thePromotionReadsAgainOnReturn() throws InterruptedException {
        ActivityController<PromotionDetailActivity> d = opensThePromotion();
        WebView page = d.get().findViewById(R.id.webview);
        // The page's URL is null until it has been loaded, so the test idles until one is set.
        idleUntil(() -> page.getUrl() != null);
        String content = page.getUrl();
        // Returning from a call or a share is imitated by the full pause-stop-restart-start-resume
        // sequence; the page must end on the URL it showed before.
        d.pause().stop().restart().start().resume();
        assertEquals(content, page.getUrl());
    }
}
