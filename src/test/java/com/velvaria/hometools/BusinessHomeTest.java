package com.velvaria.hometools;

import android.content.Intent;
import android.widget.ListView;

import com.velvaria.AppTestBase;
import com.velvaria.account.SignedIn;
import com.velvaria.R;
import com.velvaria.ui.homepage.findbusinesser.BusinessHomeActivity;
import com.velvaria.ui.homepage.findbusinesser.WeddingPlannerMainActivity;
import com.velvaria.ui.homepage.straightwedding.StraightWeddingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The business home: the recommended hotels of the city, the direct-sale platform entry, and the planners' session list. */
public class BusinessHomeTest extends AppTestBase {
    @Test
    public void listsHotelsAndOpensThePlatform() throws InterruptedException {
        Given.changshaChosen();
        BusinessHomeActivity a = Robolectric.buildActivity(BusinessHomeActivity.class).setup().get();
        ListView hotels = a.findViewById(R.id.homepage_recommend_hotel_listview);
        idleUntil(() -> hotels.getAdapter() != null && hotels.getAdapter().getCount() > 0);
        assertTrue(hotels.getAdapter().getCount() > 0);
        a.findViewById(R.id.newcases_view_more).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(StraightWeddingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void thePlannerSessionsListThePlanners() throws InterruptedException {
        SignedIn.asSampleUser();
        Given.running();
        WeddingPlannerMainActivity a = Robolectric.buildActivity(WeddingPlannerMainActivity.class).setup().get();
        ListView sessions = a.findViewById(R.id.common_view_page_layout);
        idleUntil(() -> sessions.getAdapter() != null && sessions.getAdapter().getCount() > 0);
        assertEquals("the stand-in's five planners (the screen's fixed city 13 narrows nothing)", 5, sessions.getAdapter().getCount());
    }
}
