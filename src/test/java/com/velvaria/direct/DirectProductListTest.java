package com.velvaria.direct;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvaria.AppTestBase;
import com.velvaria.R;
import com.velvaria.ui.lexidirect.DirectProductListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.util.JumpRouter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The product list, opened through JumpRouter, fills its carousel and its product pager from the stand-in. */
public class DirectProductListTest extends AppTestBase {
    @Test
    public void fillsCarouselAndProductPager() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpRouter.openDirectProductList(host, "test");
        Intent intent = shadowOf(host).getNextStartedActivity();
        DirectProductListActivity a = Robolectric.buildActivity(DirectProductListActivity.class, intent).setup().get();
        idleUntil(() -> a.recyclerView.getVisibility() == View.VISIBLE);
        a.recyclerView.measure(0, 0);
        a.recyclerView.layout(0, 0, 1080, 1920);
        RecyclerView pager = a.findViewById(R.id.disargee);
        RecyclerView carousel = a.findViewById(R.id.dsv_activity_home_header);
        // three hot products in the stand-in, plus the list's end marker
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(3, carousel.getAdapter().getItemCount());
    }
}
