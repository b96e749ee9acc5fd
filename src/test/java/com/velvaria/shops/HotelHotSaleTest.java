package com.velvaria.shops;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.Person;
import com.velvaria.R;
import com.velvaria.ui.hotel.HotelHotSaleActivity;

import org.junit.Test;

import app.util.JumpRouter;

import static org.junit.Assert.assertTrue;

/** The hot-sale hotel list from the router, filled from the stand-in's first page. */
public class HotelHotSaleTest extends AppTestBase {

    @Test
    public void hotSaleListShowsHotels() throws InterruptedException {
        Activity home = Person.startsTheApp();
        JumpRouter.openHotelHotSale(home);
        HotelHotSaleActivity hot = Person.opens(HotelHotSaleActivity.class);
        RecyclerView list = hot.findViewById(R.id.v_scroll);
        idleUntil(() -> list.getAdapter().getItemCount() > 1);
        assertTrue("the hot hotels are listed", list.getAdapter().getItemCount() > 1);
    }
}
