package com.velvaria.hometools;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.city.LocationCityChooseActivity;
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
 * a city without registry offices (首页 banner 151).
 */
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
    public void aCityWithoutOfficesShowsTheEmptyView() {
        // the person picks Wuhan (no office in the stand-in) by the 首页 city label, then taps the registry banner
        View home = Person.homeTab(Person.startsTheApp());
        Person.tap(home.findViewById(R.id.tv_city));
        LocationCityChooseActivity choose = Person.opens(LocationCityChooseActivity.class);
        Person.waitFor(() -> ((RecyclerView) choose.findViewById(R.id.rv)).getAdapter().getItemCount() > 2);
        ((EditText) choose.findViewById(R.id.city_search_edit)).setText("武汉");
        ListView found = choose.findViewById(R.id.search_listview);
        Person.tap(found.getChildAt(0));

        Person.tapBanner(home, 26);
        MarriageRegistryActivity a = Person.opens(MarriageRegistryActivity.class);
        Person.waitFor(() -> a.noData.isShown());
        assertTrue("the empty view is shown", a.noData.isShown());
        assertFalse(a.dataScrollview.isShown());
    }
}
