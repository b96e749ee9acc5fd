/*
 * Starts the app on its located city and opens the chooser from the home tab's label. It waits for
 * the chooser's list, filters by typed text and taps the single match. Back on the home, it reads
 * both the label and the stored current city.
 */
package com.velvaria.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.city.LocationCityChooseActivity;

import org.junit.Test;

import app.util.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 首页 city label: a city found by text is chosen, stored where every screen reads it, and the home shows it. */
public class CityChoiceTest extends AppTestBase {

    @Test
    public void aCityFoundByTextIsStoredAndTheHomeShowsIt() {
        HomePageFragmentActivity home = Person.startsTheApp();
        View tab = Person.homeTab(home);
        TextView label = tab.findViewById(R.id.tv_city);
        assertEquals("the located city", "长沙", label.getText().toString());
        Person.tap(label);
        LocationCityChooseActivity choose = Person.opens(LocationCityChooseActivity.class);
        RecyclerView list = choose.findViewById(R.id.rv);
        // The list fills asynchronously. Waiting here keeps the search from running against a list
        // that has not loaded yet.
        Person.waitFor(() -> list.getAdapter().getItemCount() > 2);
        assertTrue("the A-Z list came from the server", list.getAdapter().getItemCount() > 2);

        ((EditText) choose.findViewById(R.id.city_search_edit)).setText("株洲");
        ListView found = choose.findViewById(R.id.search_listview);
        // Exactly one result row: 株洲 matches only itself among the loaded cities.
        assertEquals(1, found.getAdapter().getCount());
        Person.tap(Person.shownText(found, "株洲"));
        assertTrue(choose.isFinishing());

        // backTo runs the home's pause and resume by reflection and then idles. Whatever the home
        // refreshes on resume has therefore happened before the label is read.
        HomeSlots.backTo(home);
        assertEquals("株洲", label.getText().toString());
        assertEquals("the screens that read the old city store read the chosen one", "株洲", UserManager.getCurrentCity().getName());
    }
}
