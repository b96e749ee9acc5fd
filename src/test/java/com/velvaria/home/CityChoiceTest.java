package com.velvaria.home;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.homepage.city.LocationCityChooseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.util.AppCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CityChoiceTest extends AppTestBase {

    @Test
    public void aCityFoundByTextIsStoredAsTheCurrentCity() throws InterruptedException {
        // the home tab's city button opens the choice in shop mode (cityActUseType 0)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationCityChooseActivity.class)
                .putExtra(LocationCityChooseActivity.EXTRA_USE_TYPE, 0);
        LocationCityChooseActivity screen = Robolectric.buildActivity(LocationCityChooseActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv);
        idleUntil(() -> list.getAdapter().getItemCount() > 2);
        assertTrue("the A-Z list came from the server", list.getAdapter().getItemCount() > 2);

        ((EditText) screen.findViewById(R.id.city_search_edit)).setText("株洲");
        ListView found = screen.findViewById(R.id.search_listview);
        assertEquals(1, found.getAdapter().getCount());
        found.performItemClick(found.getAdapter().getView(0, null, found), 0, 0);

        assertEquals("株洲", AppCache.getNewCurrCity().getCity_name());
        assertTrue(screen.isFinishing());
    }
}
