package com.velvaria.hometools;

import android.content.Intent;
import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.jiehungongju.MarriageRegistryActivity;
import com.velvaria.ui.homepage.jiehungongju.WeddingMusicDownload;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsMusicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wedding tools' empty cases: no song downloaded yet (the music screen is opened only by another version's home),
 * a city without registry offices (首页 banner 151, its city label).
 */
public class WeddingToolsRulesTest extends AppTestBase {
    @Test
    public void withNothingDownloadedTheDownloadsShowTheEmptyView() throws InterruptedException {
        WeddingToolsMusicActivity a = Robolectric.buildActivity(WeddingToolsMusicActivity.class).setup().get();
        idleUntil(() -> ((android.widget.ListView) a.findViewById(R.id.tools_music_listview)).getAdapter() != null);
        Person.tapText(a, "下载管理");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertFalse("no havedown extra", next.hasExtra("havedown"));
        WeddingMusicDownload d = Robolectric.buildActivity(WeddingMusicDownload.class, next).setup().get();
        assertEquals(View.VISIBLE, d.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tools_music_listview).getVisibility());
    }

    @Test
    public void aCityWithoutOfficesShowsTheEmptyView() {
        // the person opens the registry banner and picks Wuhan (no office in the stand-in) by the screen's city label
        MarriageRegistryActivity a = MarriageRegistryTest.fromTheBanner();
        MarriageRegistryTest.choosesTheCity(a, "武汉");
        Person.waitFor(() -> a.noData.isShown());
        assertTrue("the empty view is shown", a.noData.isShown());
        assertFalse(a.dataScrollview.isShown());
    }
}
