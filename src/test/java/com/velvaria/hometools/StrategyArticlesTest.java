/*
 * Drives the strategy article screen under Robolectric with Changsha chosen as the city. It checks
 * that the screen has two sections and that the first one is titled "备婚攻略". It then clicks the
 * first item of that section's grid and follows the intent that starts into the article list
 * screen. That screen must end up holding two articles.
 */
package com.velvaria.hometools;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsStrategyArticleActivity;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsStrategyArticleListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The strategy page lists its sections; a section item opens the article list of its category, filled from the stand-in. */
public class StrategyArticlesTest extends AppTestBase {
    @Test
    public void sectionsOpenTheirArticleList() throws InterruptedException {
        Given.changshaChosen();
        WeddingToolsStrategyArticleActivity a = Robolectric.buildActivity(WeddingToolsStrategyArticleActivity.class).setup().get();
        ListView sections = a.findViewById(R.id.strategy_articles);
        // The sections are filled after setup, so the test idles until the adapter reports rows;
        // asserting the count at once could see zero.
        idleUntil(() -> sections.getAdapter().getCount() > 0);
        assertEquals(2, sections.getAdapter().getCount());
        // Section 0 is inflated straight from the adapter with no recycled view, so no layout pass
        // or scrolling is needed to reach it.
        android.view.View section = sections.getAdapter().getView(0, null, sections);
        assertEquals("备婚攻略", ((TextView) section.findViewById(R.id.article_cate_name)).getText().toString());
        GridView items = section.findViewById(R.id.artticle_cate_contents);
        // Clicking the first category of the first section must start the list screen with cat_id
        // "1".
        items.getAdapter().getView(0, null, items).findViewById(R.id.item_all).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(WeddingToolsStrategyArticleListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("cat_id"));

        // The captured intent is handed to buildActivity so the list screen receives that same
        // cat_id extra.
        WeddingToolsStrategyArticleListActivity l = Robolectric.buildActivity(WeddingToolsStrategyArticleListActivity.class, next).setup().get();
        ListView articles = ((com.handmark.pulltorefresh.library.PullToRefreshListView) l.findViewById(R.id.find_relistView)).getRefreshableView();
        idleUntil(() -> articles.getAdapter() != null);
        // The adapter's count includes the pull-to-refresh list's header and footer views, so they
        // are subtracted to leave only the article rows.
        assertEquals(2, articles.getAdapter().getCount() - articles.getHeaderViewsCount() - articles.getFooterViewsCount());
    }
}
