package com.velvaria.shops;

import android.widget.GridView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.weddinghotels.HotelCaseListActivity;
import com.velvaria.ui.weddinghotels.HotelDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A hotel's cases, as its detail page's 更多案例 row opens them, listed from the stand-in. */
public class HotelCasesTest extends AppTestBase {

    /** The hotel page from the icon → 更多案例: the hotel's case list, once its grid is filled. */
    static HotelCaseListActivity openCases() throws InterruptedException {
        HotelDetailActivity hotel = HotelPaymentTest.hotelFromTheIcon();
        Person.tap(hotel.findViewById(R.id.hotel_detail_viewmore_select_cases));
        HotelCaseListActivity cases = Person.opens(HotelCaseListActivity.class);
        GridView grid = cases.findViewById(R.id.hotel_cases_list_);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return cases;
    }

    @Test
    public void hotelCasesAreListed() throws InterruptedException {
        GridView grid = openCases().findViewById(R.id.hotel_cases_list_);
        assertEquals("the hotel's two cases", 2, grid.getAdapter().getCount());
    }
}
