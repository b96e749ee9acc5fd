/*
 * Goes from home tab 2 into 婚礼百科 and waits for the label menu. It opens one article and checks the
 * page URL, the title bar, the delayed related list and what 分享 hands on. Two helpers judge what a
 * person sees. onScreen needs a laid-out view with a visible rectangle. shownCount counts shown
 * text views whose whole text equals the given one.
 */
package com.velvaria.home;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageArticleDetailActivity;
import com.velvaria.messaging.ShareTest;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 问呗 → 婚礼百科: the labels and their article tabs from the server; an article opens on the link the server gives it,
 * under its title bar, and the related articles follow the page once it has loaded, each once.
 */
public class EncyclopediaTabTest extends AppTestBase {

    @Test
    public void theEncyclopediaListsArticlesByLabelAndOneOpensItsPage() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapTab(home, 2);
        Person.tapText(home, "婚礼百科");
        // Lets the tab's views draw and lay out before the menu is looked up by id.
        com.velvaria.liveshow.OnScreen.framesDrawn(home);
        RecyclerView menu = home.findViewById(R.id.rv_menu);
        Person.waitFor(() -> menu != null && menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        assertTrue("the label menu came from the server", menu.getAdapter().getItemCount() > 0);
        TextView search = Person.shownText((View) menu.getParent(), "搜索"); // the search box above the menu
        // 0xFF666666 is #666666 with full alpha, the form getCurrentTextColor returns.
        assertEquals("搜索 in #666666", 0xFF666666, search.getCurrentTextColor());

        Person.tap(HomeSlots.shows(home, "2026年最流行的十种婚礼风格"));
        HomePageArticleDetailActivity article = Person.opens(HomePageArticleDetailActivity.class);
        WebView web = article.findViewById(R.id.webview);
        Person.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The expected URL is built from the velvaria.api.root system property, so it follows
        // whatever server root the test run sets.
        assertEquals(System.getProperty("velvaria.api.root") + "/files/sample/article-1.html", shadowOf(web).getLastLoadedUrl());
        // a WebView's engine sets its frame, and Robolectric has none: the room is what the layout measured for it
        assertTrue("the page has room on the screen", web.isShown() && web.getMeasuredWidth() > 0 && web.getMeasuredHeight() > 0);
        assertTrue("back is on the screen", onScreen(Person.shownText(article.getWindow().getDecorView(), "返回")));
        assertTrue("share is on the screen", onScreen(Person.shownText(article.getWindow().getDecorView(), "分享")));
        View related = article.findViewById(R.id.list);
        assertFalse("the related articles wait for the page", related.isShown());

        // Robolectric's WebView loads nothing: the engine's report that the page has loaded stands in
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        Person.idle();
        // This is checked right after one idle: the list must not appear the moment progress
        // reaches 100. The wait below allows it to appear later.
        assertFalse("the related articles still wait", related.isShown());
        Person.waitFor(related::isShown);
        for (String title : new String[] {"婚宴酒店怎么选？看完这篇不踩坑", "婚纱照拍摄全流程指南"}) {
            // Each title must match exactly one shown text view, so a row shown twice fails here.
            assertEquals("a related article shows once: " + title, 1, shownCount(related, title));
        }
        // The list's window top must be at or below the web view's top plus its measured height:
        // it starts where the page ends, or lower.
        assertTrue("the related articles follow the page", web.getMeasuredHeight() > 0 && HomeSlots.y(related) >= HomeSlots.y(web) + web.getMeasuredHeight());
        assertEquals("the article read is not among its related ones", 0, shownCount(related, "2026年最流行的十种婚礼风格"));
        View row = Person.rowOf(related, "婚宴酒店怎么选？看完这篇不踩坑");
        assertEquals("a related article's date", "2025-12-13 00:00", ((TextView) row.findViewById(R.id.time)).getText().toString());

        // 分享 → 微信 hands the article's title, description and page on
        Intent shared = ShareTest.sharedToWeChat(article.findViewById(R.id.share));
        assertEquals("2026年最流行的十种婚礼风格", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        // EXTRA_TEXT joins the description and the page URL with a newline.
        assertEquals("从森系到复古港风，一次看完今年新人最爱的婚礼布置。\n" + System.getProperty("velvaria.api.root")
                + "/files/sample/article-1.html", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static boolean onScreen(View v) {
        // getGlobalVisibleRect returns false when no part of the view is visible in its window. A
        // view that is clipped away therefore fails even when isShown is true.
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && v.getGlobalVisibleRect(new Rect());
    }

    private static int shownCount(View v, String text) {
        // Returning 0 here drops a hidden view together with everything under it.
        if (!v.isShown()) {
            return 0;
        }
        if (v instanceof android.widget.TextView) {
            // A text view ends the descent. The match is on its whole text, so a title that only
            // contains the text counts 0, unlike findViewsWithText.
            return text.equals(((android.widget.TextView) v).getText().toString()) ? 1 : 0;
        }
        int n = 0;
        // Views that are neither text views nor groups, such as images, add 0: a shown row with a
        // matching title and an icon counts 1.
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                n += shownCount(((android.view.ViewGroup) v).getChildAt(i), text);
            }
        }
        return n;
    }
}
