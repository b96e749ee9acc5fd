/*
 * Filters the hotel list by typing a keyword in its search box and sending the keyboard search
 * action. Rows are counted without the list's header and footer views, and the remaining hotel is
 * read from the activity's list field.
 */
package com.velvaria.shops;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.entity.Hotel;
import com.velvaria.ui.homepage.activity.HotelListActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;

/** Hotel search: a name typed in the hotel list's search box leaves only the hotels that match it. */
public class HotelSearchTest extends AppTestBase {

    /**
     * The adapter count includes header and footer views, so they are subtracted. For example, 3
     * hotels plus 1 header and 1 footer give 5 − 1 − 1 = 3.
     */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void keywordLeavesTheMatchingHotel() throws InterruptedException {
        Activity home = Person.startsTheApp();
        Person.tapText(home, "婚宴酒店");
        HotelListActivity hotels = Person.opens(HotelListActivity.class);
        ListView list = ((PullToRefreshListView) hotels.findViewById(R.id.wedding_listView)).getRefreshableView();
        // Waiting for more than one row first means the later drop to exactly one row comes from
        // the search.
        idleUntil(() -> list.getAdapter() != null && rows(list) > 1);

        EditText box = hotels.findViewById(R.id.wedding_hotel_search_edittext);
        box.setText("湘江");
        // Sends the search action the keyboard's search key would send.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> rows(list) == 1);
        assertEquals("only the matching hotel is left", 1, rows(list));
        // hotelList is read by reflection. Its first entry is the one hotel left.
        java.util.List<Hotel> shown = ReflectionHelpers.getField(hotels, "hotelList");
        assertEquals("长沙湘江大酒店", shown.get(0).getTitle());
    }
}
