package com.velvaria.shops;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.weddinghotels.HotelCaseListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/** A hotel's cases, as its detail page's case row opens them, listed from the stand-in. */
public class HotelCasesTest extends AppTestBase {

    /** Hotel 1's case list, as its detail page's case row opens it, once its grid is filled. */
    static HotelCaseListActivity openCases() throws InterruptedException {
        Bundle b = new Bundle();
        b.putString("WeddingDetail_WeddingCaseDetail", "1");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HotelCaseListActivity.class).putExtras(b);
        HotelCaseListActivity cases = Robolectric.buildActivity(HotelCaseListActivity.class, i).setup().get();
        GridView grid = cases.findViewById(R.id.hotel_cases_list_);
        idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return cases;
    }

    @Test
    public void hotelCasesAreListed() throws InterruptedException {
        GridView grid = openCases().findViewById(R.id.hotel_cases_list_);
        assertTrue("the hotel's cases are listed", grid.getAdapter().getCount() > 0);
    }
}
