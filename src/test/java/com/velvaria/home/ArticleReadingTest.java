package com.velvaria.home;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageArticleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ArticleReadingTest extends AppTestBase {

    @Test
    public void anArticleOpensOnTheLinkThatTheServerGivesIt() throws InterruptedException {
        android.app.Activity caller = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        JumpRouter.openArticleDetail(caller, "1", "", null, "", "首页");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(HomePageArticleDetailActivity.class.getName(), intent.getComponent().getClassName());

        HomePageArticleDetailActivity screen = Robolectric.buildActivity(HomePageArticleDetailActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals(System.getProperty("velvaria.api.root") + "/files/sample/article-1.html", shadowOf(web).getLastLoadedUrl());
    }
}
