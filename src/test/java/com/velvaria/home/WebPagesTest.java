package com.velvaria.home;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.webview.PromotionDetailActivity;
import com.velvaria.ui.webview.WebCommonActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends AppTestBase {

    @Test
    public void aLinkOpensTheCommonWebScreenOnThatPage() {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        String page = System.getProperty("velvaria.api.root") + "/files/sample/guide.html";
        JumpRouter.openWebPageSimple(caller, page, "喜帖使用指南", null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(WebCommonActivity.class.getName(), intent.getComponent().getClassName());

        WebCommonActivity screen = Robolectric.buildActivity(WebCommonActivity.class, intent).setup().get();
        WebView web = (WebView) ((FrameLayout) screen.findViewById(R.id.fl_webview)).getChildAt(0);
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anActivityOfTheRecommendationsShowsItsPage() throws InterruptedException {
        // the message centre's recommendations open an activity with its link as promotion_id
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionDetailActivity.class).putExtra("promotion_id", "1");
        PromotionDetailActivity screen = Robolectric.buildActivity(PromotionDetailActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(System.getProperty("velvaria.api.root") + "/files/sample/activity-1.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("冬季婚博会", ((android.widget.TextView) screen.findViewById(R.id.acitivty_detail_title)).getText().toString());
    }

    @Test
    public void aTopLineArticleOpensItsPageInTheMarriageWebScreen() throws InterruptedException {
        com.velvaria.ui.lexidirect.DirectWedTopLineActivity topLine =
                Robolectric.buildActivity(com.velvaria.ui.lexidirect.DirectWedTopLineActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = topLine.findViewById(R.id.v_scroll);
        idleUntil(() -> list.getAdapter().getItemCount() > 2);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        android.view.View row = null;
        for (int i = 0; row == null && i < list.getChildCount(); i++) {
            row = list.getChildAt(i).findViewById(R.id.article_item);
        }
        row.performClick();
        Intent intent = shadowOf(topLine).getNextStartedActivity();
        assertEquals(com.velvaria.ui.webview.WebMarriageActivity.class.getName(), intent.getComponent().getClassName());

        com.velvaria.ui.webview.WebMarriageActivity screen =
                Robolectric.buildActivity(com.velvaria.ui.webview.WebMarriageActivity.class, intent).setup().get();
        WebView web = (WebView) ((FrameLayout) screen.findViewById(R.id.fl_webview)).getChildAt(0);
        String link = intent.getStringExtra("connet");
        org.junit.Assert.assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(link));
    }
}
