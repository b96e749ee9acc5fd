/*
 * Opens the wedding guide, waits for its four categories, then binds and clicks the first
 * category's row. The click must start the article screen with cat_id "1". That intent then builds
 * the article screen, whose adapter must list two articles with a known first title.
 */
package com.velvaria.hometools;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.adapter.WeddingArticleAdapter;
import com.velvaria.ui.homepage.weddingtools.WeddingArticleActivity;
import com.velvaria.ui.homepage.weddingtools.WeddingGuideActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wedding guide lists its categories; a category opens the wedding article list of that category. */
public class WeddingGuideArticlesTest extends AppTestBase {
    @Test
    public void aGuideCategoryOpensItsArticles() throws InterruptedException {
        WeddingGuideActivity g = Robolectric.buildActivity(WeddingGuideActivity.class).setup().get();
        RecyclerView cats = g.findViewById(R.id.recycler_top_type);
        idleUntil(() -> cats.getAdapter().getItemCount() > 0);
        assertEquals(4, cats.getAdapter().getItemCount());
        // Rather than relying on laid-out children, a holder is created for position 0's view type
        // and bound to it, giving an item view whose click handler sees the first category.
        RecyclerView.ViewHolder first = cats.getAdapter().createViewHolder(cats, cats.getAdapter().getItemViewType(0));
        cats.getAdapter().bindViewHolder(first, 0);
        first.itemView.performClick();
        Intent next = shadowOf(g).getNextStartedActivity();
        assertEquals(WeddingArticleActivity.class.getName(), next.getComponent().getClassName());
        // The category id travels as a string extra, so it is compared as "1", not as an int.
        assertEquals("1", next.getStringExtra("cat_id"));

        WeddingArticleActivity a = Robolectric.buildActivity(WeddingArticleActivity.class, next).setup().get();
        WeddingArticleAdapter articles = (WeddingArticleAdapter) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter();
        // The adapter's data list is checked instead of the view's children, so the result does
        // not depend on a layout pass.
        idleUntil(() -> articles.getDataList().size() > 0);
        assertEquals(2, articles.getDataList().size());
        assertEquals("2026年最流行的十种婚礼风格", articles.getDataList().get(0).getTitle());
    }
}
