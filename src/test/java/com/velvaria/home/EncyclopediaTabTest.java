package com.velvaria.home;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageArticleDetailActivity;
import com.velvaria.ui.homepage.HomePageFragmentActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 问呗 → 婚礼百科: the labels and their article tabs from the server; an article opens on the link the server gives it. */
public class EncyclopediaTabTest extends AppTestBase {

    @Test
    public void theEncyclopediaListsArticlesByLabelAndOneOpensItsPage() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tapTab(home, 2);
        Person.tapText(home, "婚礼百科");
        com.velvaria.liveshow.OnScreen.framesDrawn(home);
        RecyclerView menu = home.findViewById(R.id.rv_menu);
        Person.waitFor(() -> menu != null && menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        assertTrue("the label menu came from the server", menu.getAdapter().getItemCount() > 0);

        Person.tap(HomeSlots.shows(home, "2026年最流行的十种婚礼风格"));
        HomePageArticleDetailActivity article = Person.opens(HomePageArticleDetailActivity.class);
        WebView web = article.findViewById(R.id.webview);
        Person.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(System.getProperty("velvaria.api.root") + "/files/sample/article-1.html", shadowOf(web).getLastLoadedUrl());
    }
}
