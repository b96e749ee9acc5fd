package com.velvaria.hometools;

import android.content.Intent;
import android.view.View;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.entity.CityEntity;
import com.velvaria.ui.homepage.jiehungongju.MarriageRegistryActivity;
import com.velvaria.ui.homepage.jiehungongju.WeddingMusicDownload;
import com.velvaria.ui.homepage.jiehungongju.WeddingToolsMusicActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.AppCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The wedding tools' empty cases: no song downloaded yet, a city without registry offices. */
public class WeddingToolsRulesTest extends AppTestBase {
    @Test
    public void withNothingDownloadedTheDownloadsShowTheEmptyView() throws InterruptedException {
        WeddingToolsMusicActivity a = Robolectric.buildActivity(WeddingToolsMusicActivity.class).setup().get();
        idleUntil(() -> ((android.widget.ListView) a.findViewById(R.id.tools_music_listview)).getAdapter() != null);
        a.findViewById(R.id.manage).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertFalse("no havedown extra", next.hasExtra("havedown"));
        WeddingMusicDownload d = Robolectric.buildActivity(WeddingMusicDownload.class, next).setup().get();
        assertEquals(View.VISIBLE, d.findViewById(R.id.empty).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.tools_music_listview).getVisibility());
    }

    @Test
    public void aCityWithoutOfficesShowsTheEmptyView() throws InterruptedException {
        // the city list answers cities in this shape; the user picked Wuhan, which has no office in the stand-in
        AppCache.saveNewCurrCity(new com.google.gson.Gson().fromJson("{\"city_id\":\"420100\",\"city_name\":\"武汉\"}", CityEntity.class));
        MarriageRegistryActivity a = Robolectric.buildActivity(MarriageRegistryActivity.class).setup().get();
        idleUntil(() -> a.dataScrollview.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.noData.getVisibility());
        assertEquals(View.GONE, a.dataScrollview.getVisibility());
    }
}
