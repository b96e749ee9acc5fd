/*
 * Types a city with no match into the city chooser, then empties the query. The first step should
 * replace the city panel with the no-match message. The second should bring the panel back and
 * hide the search result list.
 */
package com.velvaria.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.homepage.HomePageFragmentActivity;
import com.velvaria.ui.homepage.city.LocationCityChooseActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CityChoiceRulesTest extends AppTestBase {

    @Test
    public void aQueryWithoutMatchSaysSoAndAnEmptyQueryBringsTheListBack() {
        HomePageFragmentActivity home = Person.startsTheApp();
        Person.tap(Person.homeTab(home).findViewById(R.id.tv_city));
        LocationCityChooseActivity screen = Person.opens(LocationCityChooseActivity.class);
        EditText query = screen.findViewById(R.id.city_search_edit);
        query.setText("火星");
        TextView none = screen.findViewById(R.id.tvNoDate);
        // These checks follow setText with no wait, so the filtering must run synchronously from
        // the text change.
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("没有匹配结果，您可以进入全国", none.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.flcity).getVisibility());

        query.setText("");
        // An empty query is its own case: it must restore the panel, not show an empty result
        // list.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.flcity).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.search_listview).getVisibility());
    }
}
