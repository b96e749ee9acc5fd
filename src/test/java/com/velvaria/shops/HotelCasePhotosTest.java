package com.velvaria.shops;

import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.entity.HotelCasesImage;
import com.velvaria.ui.weddinghotels.HotelCaseListActivity;
import com.velvaria.ui.weddinghotels.HotelCasesDetail;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** A hotel case tapped in the hotel's case grid opens its photos, listed from the stand-in. */
public class HotelCasePhotosTest extends AppTestBase {

    @Test
    public void caseOpensItsPhotos() throws InterruptedException {
        HotelCaseListActivity cases = HotelCasesTest.openCases();
        GridView grid = cases.findViewById(R.id.hotel_cases_list_);
        Person.waitFor(() -> grid.getChildCount() > 0);
        Person.tap(grid.getChildAt(0));

        HotelCasesDetail album = Person.opens(HotelCasesDetail.class);
        ListView photos = ((PullToRefreshListView) album.findViewById(R.id.businesses_cases_showpicture)).getRefreshableView();
        // The photos sit in the ListView inside the pull-to-refresh wrapper; HotelSearchTest.rows
        // counts that list's rows, and the test idles until there is one.
        idleUntil(() -> HotelSearchTest.rows(photos) > 0);
        // The screen's images field is read by reflection so the first photo's url can be checked,
        // and printed on failure.
        List<HotelCasesImage> shown = ReflectionHelpers.getField(album, "images");
        assertTrue(HotelSearchTest.rows(photos) > 0);
        assertTrue(shown.get(0).getPhotos(), shown.get(0).getPhotos().endsWith(".png"));
    }
}
