package com.velvaria.hometools;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.city.LocationCityChooseActivity;
import com.velvaria.ui.homepage.jiehungongju.MarriageRegistryActivity;
import com.velvaria.ui.weddinghotels.HotelDetailGaoDeMap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The 首页 banner of the registry offices (jump 151) lists the offices of the marriage city (Changsha by default) from
 * the stand-in; a city chosen by the screen's city label lists that city's offices, and the label names it;
 * an office's address opens its map page.
 */
public class MarriageRegistryTest extends AppTestBase {

    /** The registry screen, opened by the 首页 banner. */
    static MarriageRegistryActivity fromTheBanner() {
        Person.tapBanner(Person.homeTab(Person.startsTheApp()), 26);
        return Person.opens(MarriageRegistryActivity.class);
    }

    /** Taps the screen's city label, finds the city by its name in the chooser, taps it and is back on the screen. */
    static void choosesTheCity(MarriageRegistryActivity registry, String city) {
        Person.tap(registry.cityText);
        LocationCityChooseActivity choose = Person.opens(LocationCityChooseActivity.class);
        Person.waitFor(() -> ((RecyclerView) choose.findViewById(R.id.rv)).getAdapter().getItemCount() > 2);
        ((EditText) choose.findViewById(R.id.city_search_edit)).setText(city);
        Person.tap(Person.shownText(choose.findViewById(R.id.search_listview), city));
        org.junit.Assert.assertTrue("the chooser closes", choose.isFinishing());
        // the person is back on the registry screen
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(registry, "performPause");
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(registry, "performResume",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, false),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "back"));
        Person.idle();
    }

    @Test
    public void theBannerListsTheCityOfficesAndAnotherCityItsOwn() {
        MarriageRegistryActivity registry = fromTheBanner();
        View offices = registry.getWindow().getDecorView();
        Person.shownText(offices, "芙蓉区婚姻登记处");
        assertEquals("the label names the listed city", "长沙", registry.cityText.getText().toString());

        choosesTheCity(registry, "株洲");
        Person.shownText(offices, "天元区婚姻登记处");
        assertFalse("Changsha's offices are gone", shows(offices, "芙蓉区婚姻登记处"));
        assertEquals("the label names the chosen city", "株洲", registry.cityText.getText().toString());

        // a touch on the office's address opens the map (map stand-in) at the office
        Person.tapText(registry, "天元区长江北路 8 号");
        HotelDetailGaoDeMap map = Person.opens(HotelDetailGaoDeMap.class);
        assertEquals(27.826, map.mapView.getMap().getCameraPosition().target.latitude, 1e-6);
        assertEquals(113.082, map.mapView.getMap().getCameraPosition().target.longitude, 1e-6);
    }

    private static boolean shows(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }
}
